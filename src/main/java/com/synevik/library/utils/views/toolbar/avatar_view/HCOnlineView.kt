package com.synevik.library.utils.views.toolbar.avatar_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * The dot on an agent's avatar that shows the agent is online: the centre colour inside a ring of
 * the border colour. It shows only while the agent and the team are both online.
 */
class HCOnlineView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var defaultBorderColor = 0
    private var borderColor = 0
    private var centerColor = 0
    private var agentOnline = false
    private var teamOnline = true

    init {
        visibility = INVISIBLE
    }

    /**
     * The default border colour stands in while no border colour is set (0).
     */
    fun setColors(defaultBorderColor: Int, borderColor: Int, centerColor: Int) {
        this.defaultBorderColor = defaultBorderColor
        this.borderColor = borderColor
        this.centerColor = centerColor
        invalidate()
    }

    fun setOnline(isOnline: Boolean, isTeamOnline: Boolean) {
        agentOnline = isOnline
        teamOnline = isTeamOnline
        updateVisibility()
    }

    fun onTeamOnline() {
        teamOnline = true
        updateVisibility()
    }

    fun onTeamOffline() {
        teamOnline = false
        updateVisibility()
    }

    private fun updateVisibility() {
        visibility = if (agentOnline && teamOnline) VISIBLE else INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        paint.color = if (borderColor != 0) borderColor else defaultBorderColor
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.color = centerColor
        canvas.drawCircle(width / 2f, height / 2f, radius * 0.7f, paint)
    }
}
