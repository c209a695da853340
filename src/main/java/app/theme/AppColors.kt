package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours: dark text on the light ones, white text on the strong ones (secondary, accent,
 * primaryVariant), and a different colour for each state that the screens tell apart (selected /
 * not, active / inactive, done). [colorBackground] is a mid tone that carries both black text and
 * the white [colorCard] labels of the unselected tabs.
 */
object AppColors {
    val colorPrimary = Color(0xFFFFD180)
    val colorPrimaryVariant = Color(0xFF5E35B1)
    val colorSecondary = Color(0xFF00897B)
    val colorAccent = Color(0xFFD84315)
    val colorOnPrimary = Color(0xFF1F1B16)

    val colorBackground = Color(0xFF8C6A52)
    val colorOnBackground = Color(0xFFFFFFFF)
    val colorSurface = Color(0xFFFFFFFF)
    val colorOnSurface = Color(0xFF1F1B16)
    val colorCard = Color(0xFFFFFFFF)
    val colorCardBackground = Color(0xFFFFFFFF)
    val colorCardIcon = Color(0xFF8E4A00)
    val colorSelection = Color(0xFFFFF0D6)
    val colorHighlight = Color(0xFFC25E00)
    val colorTransparent = Color.Transparent

    /** Page background of the splash, language and onboarding screens. */
    val colorError = Color(0xFFFFF3E0)

    /** Top bars: [colorRipple] behind, [colorShadow] for their titles and icons. */
    val colorRipple = Color(0xFFFFE0B2)
    val colorShadow = Color(0xFF3E2723)
    val colorTopBar = Color(0xFFFFE0B2)
    val colorIcon = Color(0xFF3E2723)

    val colorTextPrimary = Color(0xFF1F1B16)
    val colorTextSecondary = Color(0xFF5A5248)
    val colorHint = Color(0xFF8A7F72)
    val colorOutline = Color(0xFF7A6F63)
    val colorDivider = Color(0xFFD7CCC8)
    val textShadow = Color(0x66000000)

    val colorButton = Color(0xFFFFB74D)
    val colorOnButton = Color(0xFF1F1B16)
    val colorButtonContent = Color(0xFF1F1B16)
    val buttonBackground = Color(0xFFC25E00)

    val colorSuccess = Color(0xFF43A047)
    val completedBackground = Color(0xFF43A047)
    val colorProgress = Color(0xFFD84315)
    val colorTrackInactive = Color(0xFFD7CCC8)
    val colorInactive = Color(0xFFD7CCC8)
    val indicatorInactive = Color(0xFFD7CCC8)
    val speakerActive = Color(0xFFFFB74D)

    val background = Color(0xFFFFF8EE)
    val onBackground = Color(0xFF1F1B16)
    val surface = Color(0xFFFFFFFF)
    val primary = Color(0xFFFFD180)
    val accent = Color(0xFFD84315)
    val textSecondary = Color(0xFF3E2723)
    val secondaryText = Color(0xFF5A5248)
    val disabledText = Color(0xFFBDB3A8)

    val screenBackground = Color(0xFFFFF8EE)
    val screenContent = Color(0xFF1F1B16)
    val scaffoldBackground = Color(0xFFFFF8EE)
    val scaffoldContainer = Color(0xFFFFF8EE)
    val scaffoldContent = Color(0xFF1F1B16)
    val listBackground = Color(0xFFFFFFFF)
    val emptyBackground = Color(0xFFFFF8EE)
    val dialogBackground = Color(0xFFFFFFFF)
    val iconBackground = Color(0xFFFFE0B2)
    val cardBackground = Color(0xFFFFFFFF)
    val cardContent = Color(0xFF1F1B16)
    @get:JvmName("getCardContentColor")
    val CardContent = Color(0xFF1F1B16)
    val bubbleBackground = Color(0xFFFFFFFF)
    val bubbleText = Color(0xFF1F1B16)
    val CheckBackground = Color(0xFF00897B)
    val CheckTint = Color(0xFFFFFFFF)
}
