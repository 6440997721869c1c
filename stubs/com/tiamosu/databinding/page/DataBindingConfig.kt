// Stand-in for com.tiamosu databinding (the fly framework), which no registry serves: a page's layout.
package com.tiamosu.databinding.page

class DataBindingConfig(val layoutId: Int)
