package com.dornero.vpcore.initialization;

public final class R {
    private R() { /* Can't be instantiate */ }

    public static final class string {
        public static final int androidx_startup = 2131951778;
    }
}
