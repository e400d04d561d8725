package com.fenranex.onlinedating.libs.location
