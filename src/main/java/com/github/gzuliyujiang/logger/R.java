package com.github.gzuliyujiang.logger;

public final class R {
    private R() {
    }
}
