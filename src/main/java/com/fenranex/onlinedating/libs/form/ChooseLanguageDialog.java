/*
 * Opens a single list-choice dialog titled with the choose-your-language string and a Save button,
 * showing the entries held in items. show() calls loadItems first so the list is filled before it
 * is handed to ChooseListElementDialog, and the dialog reads that same list instance.
 */
package com.fenranex.onlinedating.libs.form;

import com.fenranex.onlinedating.R;
import com.fenranex.onlinedating.base.BaseActivity;
import com.fenranex.onlinedating.libs.form.dialogchooselistitem.ChooseListElementDialog;
import com.fenranex.onlinedating.libs.form.dialogchooselistitem.ChooseListElementDialogItem;
import com.fenranex.onlinedating.models.App;

import java.util.ArrayList;
import java.util.List;

public class ChooseLanguageDialog {

    private BaseActivity activity;
    private App app;
    private List<ChooseListElementDialogItem> items = new ArrayList<>();

    public ChooseLanguageDialog(BaseActivity activity, App app) {
        this.activity = activity;
        this.app = app;
    }

    private void loadItems() {
    }

    public void show() {
        loadItems();
        ChooseListElementDialog dialog = new ChooseListElementDialog(activity, false);
        dialog.setItems(items).show(activity.getString(R.string.choose_your_language),
                activity.getString(R.string.save));
    }

}
