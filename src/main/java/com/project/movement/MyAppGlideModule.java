package com.project.movement;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

// 加上此注解即可使用Glide生成的API
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
