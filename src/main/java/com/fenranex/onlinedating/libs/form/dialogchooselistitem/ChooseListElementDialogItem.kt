package com.fenranex.onlinedating.libs.form.dialogchooselistitem

/**
 * One choice of a [ChooseListElementDialog]; selected tells whether it is ticked.
 */
class ChooseListElementDialogItem(val title: String, var selected: Boolean = false)
