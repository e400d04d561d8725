package com.fenranex.onlinedating.models
