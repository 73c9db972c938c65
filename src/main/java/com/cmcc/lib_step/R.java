package com.cmcc.lib_step;

public final class R {
}
