package com.example.bsnl_arouter;

/**
 * 自定义 R 类
 * 获取不同项目下的资源id
 */
public final class R {
	public static final class string {

		/*自定义资源*/
		/** 不同模块打包 修改app_name */
		public static final int app_name = 2131820755;
	}

}
