package com.weltafen.agmm.agent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltafen.agmm.agent.R
import com.weltafen.agmm.agent.ui.theme.accentBrush
import com.weltafen.agmm.agent.ui.theme.headerBrush

/**
 * The app name as a bold, tracked wordmark in the theme's on-surface colour.
 * Larger when [hero] is set, smaller otherwise.
 */
@Composable
fun AgmmWordmark(hero: Boolean = true) {
    Text(
        text = "AGMM",
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = if (hero) 40.sp else 24.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp
    )
}

/**
 * A rounded square filled with the theme accent gradient, with [icon] centered on it in white.
 */
@Composable
fun PhoneSignalGlyph(sizeDp: Int = 84, icon: ImageVector = Icons.Filled.Phone) {
    val size = sizeDp.dp
    // Corner radius uses integer division, so it rounds down. The default 84 gives 21dp corners,
    // and 90 gives 22dp.
    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape((sizeDp / 4).dp))
            .background(accentBrush),
        contentAlignment = Alignment.Center
    ) {
        // The icon is 52% of the glyph size, so the default 84 gives 43.68dp.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size((sizeDp * 0.52f).dp),
            tint = Color.White
        )
    }
}

/**
 * Soft secondary text for captions and helper copy, centered.
 */
@Composable
fun MutedText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Pill-shaped badge on a translucent amber background with dark amber content;
 * the background is slightly stronger when [highlighted].
 */
@Composable
fun RealSendingBadge(highlighted: Boolean = false) {
    // These colours are fixed rather than taken from the theme, so the badge looks the same in
    // light and dark schemes.
    val amber = Color(0xFFF0A44B)
    val darkAmber = Color(0xFF8A5A12)
    // Highlighting only raises the background alpha from 0.14 to 0.2. The text colour stays the
    // same.
    Surface(
        shape = CircleShape,
        color = amber.copy(alpha = if (highlighted) 0.2f else 0.14f),
        contentColor = darkAmber
    ) {
        Text(
            text = "⚡ sending for real",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            fontSize = 11.sp
        )
    }
}

/**
 * Shared onboarding scaffold: a full-screen header gradient, inset by the system bars, with the
 * [header] content on top and the [card] content in a floating surface below it.
 */
@Composable
fun OnboardScaffold(
    header: @Composable () -> Unit,
    card: @Composable () -> Unit
) {
    // The gradient depends on whether the theme background reads as dark. White gives 0.299 +
    // 0.587 + 0.114 = 1.0, which is not below 0.5, so it counts as light. Black gives 0, so it
    // counts as dark.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(headerBrush(luminanceIsDark(MaterialTheme.colorScheme.background))),
        contentAlignment = Alignment.TopCenter
    ) {
        // The inner Column takes the system-bar insets, while the outer Box does not. This lets
        // the gradient fill behind the status and navigation bars and keeps the content clear of
        // them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(36.dp))
            header()
            Spacer(Modifier.height(24.dp))
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 10.dp
            ) {
                Column(
                    modifier = Modifier.padding(22.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    card()
                }
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Primary accent button. Accent-gradient and clickable only when enabled and not busy; when busy
 * it swaps the label for a progress spinner.
 */
@Composable
fun PrimaryButton(
    text: String,
    enabled: Boolean,
    busy: Boolean,
    onClick: () -> Unit
) {
    // Busy overrides enabled, so the button cannot be tapped again while work runs. The same flag
    // picks both the gradient and the click handling, so the two always agree.
    val clickable = enabled && !busy
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(if (clickable) accentBrush else SolidColor(MaterialTheme.colorScheme.outline))
            .clickable(enabled = clickable, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // While busy, the spinner takes the label's place. The 58dp height is fixed, so the button
        // keeps its size when the content swaps.
        if (busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
                strokeWidth = 2.5.dp
            )
        } else {
            Text(
                text = text,
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/** Inline error line (or null when no error) shown under the pairing code. */
@Composable
fun pairErrorText(err: PairError): String? = when (err) {
    // NONE maps to null so callers can hide the error line. This when has no else branch, so every
    // PairError value must be mapped here.
    PairError.NONE -> null
    PairError.INCOMPLETE -> stringResource(R.string.pair_incomplete)
    PairError.INVALID -> stringResource(R.string.pair_invalid)
    PairError.EXPIRED -> stringResource(R.string.pair_expired)
    PairError.USED -> stringResource(R.string.pair_used)
    PairError.REVOKED -> stringResource(R.string.pair_revoked)
    PairError.SERVER_UNAVAILABLE -> stringResource(R.string.pair_server)
    PairError.CERTIFICATE -> stringResource(R.string.pair_cert)
    PairError.NO_INTERNET -> stringResource(R.string.pair_nointernet)
    PairError.UNKNOWN -> stringResource(R.string.pair_unknown)
}

/** True when [color] reads as dark by its weighted luminance. */
fun luminanceIsDark(color: Color): Boolean =
    0.299 * color.red + 0.587 * color.green + 0.114 * color.blue < 0.5
