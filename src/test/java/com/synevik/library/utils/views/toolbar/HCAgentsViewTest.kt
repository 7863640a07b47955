package com.synevik.library.utils.views.toolbar

import android.app.Activity
import android.app.Application
import android.view.View
import com.synevik.library.R
import com.synevik.library.core.options.theme.HCTheme
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.views.toolbar.avatar_view.HCOnlineView
import com.tornelin.widget.AvatarView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The chat header's agents: three avatars with their initials, a counter for the rest, and the
 * online dot of the agent who comes online.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HCAgentsViewTest {

    @Test
    fun showsThreeAgentsACounterAndWhoIsOnline() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = HCAgentsView(activity, null)
        activity.setContentView(view)
        view.setDesign(HCTheme.Builder(HCTheme.Type.DEFAULT).build())
        val agents = listOf("Ann Lee", "Bob Ray", "Cy Dee", "Di", "Ed").mapIndexed { i, name -> HcUserModel(id = i + 1, name = name) }
        view.setAgents(agents)
        shadowOf(Looper.getMainLooper()).idle()

        val avatars = (0 until view.childCount).map { view.getChildAt(it) }
            .mapNotNull { it.findViewById<AvatarView>(R.id.p0) }
        assertEquals(listOf("AL", "BR", "CD", "+2"), avatars.map { it.placeholder.text })
        assertEquals("Ann Lee, Bob Ray, Cy Dee +2", view.getAgentsNames())

        view.setAgentOnline(true, 2)
        val dots = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<HCOnlineView>()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE), dots.map { it.visibility })
    }
}
