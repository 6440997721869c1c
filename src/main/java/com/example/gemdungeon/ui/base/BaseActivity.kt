package com.example.gemdungeon.ui.base

import com.beemans.common.ui.CommonActivity

/**
 * 项目 Activity 基类
 */
abstract class BaseActivity : CommonActivity()
