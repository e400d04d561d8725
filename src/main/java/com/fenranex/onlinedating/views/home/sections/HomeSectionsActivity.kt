package com.fenranex.onlinedating.views.home.sections
