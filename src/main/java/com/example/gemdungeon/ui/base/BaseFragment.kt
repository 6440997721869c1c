package com.example.gemdungeon.ui.base

import com.beemans.common.ui.CommonFragment

/**
 * 项目 Fragment 基类
 */
abstract class BaseFragment : CommonFragment()
