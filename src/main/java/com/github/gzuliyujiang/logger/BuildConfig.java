package com.github.gzuliyujiang.logger;

public final class BuildConfig {
    /**
     * Indicates whether the current version is DEBUG.<br>
     */
    public static final boolean DEBUG = false;
    /**
     * Returns the CurrentBranch you are on.
     */
    public static final String GIT_BRANCH = "unknown";
    /**
     * Returns the latest commit hash.
     */
    public static final String GIT_LATEST_COMMIT_HASH = "911b276";
    /**
     * The original package of the library.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.github.gzuliyujiang.logger";
    /**
     * Current build type of the version.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * Current build time.
     */
    public static final String BUILD_TIME = "2020-12-14 03:11";

}
