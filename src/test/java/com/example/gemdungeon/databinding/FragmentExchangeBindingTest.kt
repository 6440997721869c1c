/*
 * Checks that FragmentExchangeBinding's inflate and bind both put, in each of its 21 View fields,
 * the view whose id matches the field name.
 */
package com.example.gemdungeon.databinding

import android.view.LayoutInflater
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentExchangeBindingTest {

    @Test
    fun inflateAndBindPutEachViewInItsOwnField() {
        val context = RuntimeEnvironment.getApplication()
        val binding = FragmentExchangeBinding.inflate(LayoutInflater.from(context))
        val bound = FragmentExchangeBinding.bind(binding.root)
        val fields = FragmentExchangeBinding::class.java.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }
        assertEquals(21, fields.size)
        for (field in fields) {
            // 字段 exchangeFragmentXxx 对应 id exchange_fragment_xxx
            val name = "exchange_fragment_" + field.name.removePrefix("exchangeFragment").replaceFirstChar { it.lowercase() }
            val view = binding.root.findViewById<View>(context.resources.getIdentifier(name, "id", context.packageName))
            // Checking both bindings with assertSame shows that bind finds the very view objects
            // that inflate stored.
            assertSame(name, view, field.get(binding))
            assertSame(name, view, field.get(bound))
        }
    }
}
