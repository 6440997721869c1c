/*
 * Exposes one MutableLiveData<Boolean> that is built on first access and then shared by every
 * observer.
 */
package com.example.gemdungeon.domain.request

import androidx.lifecycle.MutableLiveData
import com.beemans.common.base.CommonViewModel

class WheelViewModel : CommonViewModel() {

    /**
     * 用户被封禁
     */
    val banUser by lazy { MutableLiveData<Boolean>() }
}
