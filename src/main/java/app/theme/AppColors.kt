/*
 * The app's fixed palette as Compose Color constants in ARGB hex, with no dark variant. Many
 * entries repeat another's value under another name. colorPrimary and primary are one example,
 * colorRipple and colorTopBar another. Changing one leaves its twin as it was. Theme.kt builds the
 * Material scheme from some of these; screens pick others directly.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours: dark text on the light ones, white text on [colorPrimaryVariant], and a
 * different colour for each state that the screens tell apart (selected / not, active / inactive,
 * done). [colorPrimary], [colorSecondary], [colorAccent], [colorHighlight] and [colorBackground]
 * meet both black and white on the screens (black text on them; white text on them, such as the
 * white [colorCard] labels of the unselected tabs, or they as text on white), so they are mid tones
 * of relative luminance about 0.18, at 4.5:1 or more from each; the text colours drawn on them are
 * black.
 */
object AppColors {
    /**
     * The theme's primary comes from here, not from primary below, though the values match.
     */
    val colorPrimary = Color(0xFFA46800)
    val colorPrimaryVariant = Color(0xFF5E35B1)
    val colorSecondary = Color(0xFF008477)
    val colorAccent = Color(0xFFD44215)
    /**
     * Black content on colorPrimary in the Material scheme.
     */
    val colorOnPrimary = Color(0xFF000000)

    /**
     * Not the theme's background, which comes from background below. The video training page uses
     * it, with colorOnBackground as content.
     */
    val colorBackground = Color(0xFF916E55)
    val colorOnBackground = Color(0xFFFFFFFF)
    val colorSurface = Color(0xFFFFFFFF)
    val colorOnSurface = Color(0xFF000000)
    val colorCard = Color(0xFFFFFFFF)
    val colorCardBackground = Color(0xFFFFFFFF)
    val colorCardIcon = Color(0xFF8E4A00)
    val colorSelection = Color(0xFFFFF0D6)
    val colorHighlight = Color(0xFFBB5A00)
    /**
     * Fully transparent, for layers that must not tint what lies beneath.
     */
    val colorTransparent = Color.Transparent

    /** Page background of the splash, language and onboarding screens. */
    val colorError = Color(0xFFFFF3E0)

    /** Top bars: [colorRipple] behind, [colorShadow] for their titles and icons. */
    val colorRipple = Color(0xFFFFE0B2)
    val colorShadow = Color(0xFF3E2723)
    /**
     * Same value as colorRipple. The video training top bar uses this one.
     */
    val colorTopBar = Color(0xFFFFE0B2)
    val colorIcon = Color(0xFF000000)

    val colorTextPrimary = Color(0xFF000000)
    /**
     * Same as colorTextPrimary and colorHint, but each can be changed alone.
     */
    val colorTextSecondary = Color(0xFF000000)
    val colorHint = Color(0xFF000000)
    val colorOutline = Color(0xFF7A6F63)
    val colorDivider = Color(0xFFD7CCC8)
    /**
     * The 0x66 alpha makes this a translucent black.
     */
    val textShadow = Color(0x66000000)

    /**
     * BoxedLabeledButton uses this as its container and colorOnButton as its content.
     */
    val colorButton = Color(0xFFFFB74D)
    val colorOnButton = Color(0xFF1F1B16)
    val colorButtonContent = Color(0xFF000000)
    val buttonBackground = Color(0xFFC25E00)

    val colorSuccess = Color(0xFF43A047)
    /**
     * Same value as colorSuccess.
     */
    val completedBackground = Color(0xFF43A047)
    val colorProgress = Color(0xFFD84315)
    val colorTrackInactive = Color(0xFFD7CCC8)
    /**
     * colorTrackInactive, colorInactive and indicatorInactive share this value.
     */
    val colorInactive = Color(0xFFD7CCC8)
    val indicatorInactive = Color(0xFFD7CCC8)
    val speakerActive = Color(0xFFFFB74D)

    /**
     * A second set under short names. The Material scheme takes background and onBackground from
     * here.
     */
    val background = Color(0xFFFFF8EE)
    val onBackground = Color(0xFF000000)
    val surface = Color(0xFFFFFFFF)
    val primary = Color(0xFFA46800)
    val accent = Color(0xFFD44215)
    val textSecondary = Color(0xFF3E2723)
    val secondaryText = Color(0xFF5A5248)
    val disabledText = Color(0xFFBDB3A8)

    val screenBackground = Color(0xFFFFF8EE)
    val screenContent = Color(0xFF1F1B16)
    val scaffoldBackground = Color(0xFFFFF8EE)
    val scaffoldContainer = Color(0xFFFFF8EE)
    val scaffoldContent = Color(0xFF000000)
    val listBackground = Color(0xFFFFFFFF)
    val emptyBackground = Color(0xFFFFF8EE)
    val dialogBackground = Color(0xFFFFFFFF)
    val iconBackground = Color(0xFFAA6600)
    val cardBackground = Color(0xFFFFFFFF)
    val cardContent = Color(0xFF000000)
    /**
     * CardContent's getter would compile to getCardContent and clash with cardContent's, so it
     * gets a different JVM name.
     */
    @get:JvmName("getCardContentColor")
    val CardContent = Color(0xFF000000)
    val bubbleBackground = Color(0xFFFFFFFF)
    val bubbleText = Color(0xFF1F1B16)
    /**
     * A white tint drawn on this background.
     */
    val CheckBackground = Color(0xFF00897B)
    val CheckTint = Color(0xFFFFFFFF)
}
