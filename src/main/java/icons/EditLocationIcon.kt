/*
 * Builds a 24 by 24 unit vector icon on first access and keeps it in a file-private variable, so
 * later reads return that same instance. The outline is three closed subpaths in one node list,
 * filled solid black.
 */
package icons

import colors.Colors
import colors.SolidFill
import iconsets.Outlined
import ui.IconPathBuilder
import vectorgraphics.PathNode
import vectorgraphics.VectorDefaults
import vectorgraphics.VectorImage

private var _editLocation: VectorImage? = null

val Outlined.EditLocation: VectorImage
    get() {
        // A cache hit returns at once; the slot is written only at the end, after the image is
        // fully built.
        _editLocation?.let { return it }
        val builder = VectorImage.Builder(
            name = "Outlined.EditLocation",
            defaultWidth = 24f,
            defaultHeight = 24f,
            viewportWidth = 24f,
            viewportHeight = 24f
        )
        val defaultFillType = VectorDefaults.fillType
        val fill = SolidFill(Colors.black)
        val path = IconPathBuilder()
        path.moveTo(18.17f, 4.91f)
        path.lineTo(17.1f, 3.84f)
        path.lineToRelative(-5.55f, 5.55f)
        path.horizontalLineToRelative(1.08f)
        path.verticalLineToRelative(1.08f)
        path.lineToRelative(5.54f, -5.56f)
        path.close()

        path.moveTo(16.0f, 2.74f)
        path.lineToRelative(1.29f, -1.29f)
        // The arc is appended straight to the node list between builder calls, so it keeps its
        // place in the outline: radii 1.49, end point shifted 2.12 to the right.
        path.nodes.add(PathNode.RelativeArcTo(1.49f, 1.49f, 0.0f, false, true, 2.12f, 0.0f))
        path.lineToRelative(1.15f, 1.15f)
        path.curveToRelative(0.59f, 0.59f, 0.59f, 1.54f, 0.0f, 2.12f)
        path.lineToRelative(-0.68f, 0.68f)
        path.lineToRelative(-0.02f, 0.02f)
        path.lineToRelative(-0.58f, 0.58f)
        path.lineToRelative(-6.0f, 6.0f)
        path.lineTo(10.0f, 12.0f)
        path.lineTo(10.0f, 8.74f)
        path.lineToRelative(6.0f, -6.0f)
        path.close()

        path.moveTo(13.72f, 2.19f)
        path.lineToRelative(-0.55f, 0.55f)
        path.lineToRelative(-1.27f, 1.27f)
        path.curveToRelative(-3.3f, 0.05f, -5.9f, 2.6f, -5.9f, 6.2f)
        path.curveToRelative(0.0f, 2.34f, 1.95f, 5.44f, 6.0f, 9.14f)
        path.curveToRelative(4.05f, -3.7f, 6.0f, -6.79f, 6.0f, -9.14f)
        path.horizontalLineToRelative(-0.1f)
        path.lineToRelative(1.8f, -1.8f)
        path.curveToRelative(0.13f, 0.6f, 0.2f, 1.24f, 0.2f, 1.9f)
        path.curveToRelative(0.0f, 3.32f, -2.67f, 7.25f, -8.0f, 11.8f)
        path.curveToRelative(-5.33f, -4.55f, -8.0f, -8.48f, -8.0f, -11.8f)
        path.curveToRelative(0.0f, -4.98f, 3.8f, -8.2f, 8.0f, -8.2f)
        path.curveToRelative(0.58f, 0.0f, 1.16f, 0.06f, 1.72f, 0.18f)
        path.close()

        // All three subpaths share one node list, so they become a single path with one fill.
        builder.addPath(path.nodes, 0, "", fill, 1f, null, 1f, 1f, 0, 2, 1f)
        return builder.build().also { _editLocation = it }
    }
