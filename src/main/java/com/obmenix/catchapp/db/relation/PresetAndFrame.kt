package com.obmenix.catchapp.db.relation

/**
 * A preset with its frame, the frame's preview file and the positions of the targets that use
 * the frame; the frame columns are null when the preset has none.
 */
class PresetAndFrame {
    var presetId: String? = null
    var frameId: String? = null
    var userId: String? = null
    var presetName: String? = null
    var frameName: String? = null
    var previewPath: String? = null
    var url: String? = null
    var targetPositions: String? = null
}
