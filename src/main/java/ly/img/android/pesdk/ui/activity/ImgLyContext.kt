package ly.img.android.pesdk.ui.activity

import android.view.ContextThemeWrapper

/**
 * The context the panels' views are inflated with.
 */
class ImgLyContext(val activity: ImgLyActivity) : ContextThemeWrapper(activity, activity.theme)
