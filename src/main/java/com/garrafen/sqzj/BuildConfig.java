package com.garrafen.sqzj;

/**
 * 自动生成的配置类, 不可修改
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
