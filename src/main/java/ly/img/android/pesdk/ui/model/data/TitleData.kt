package ly.img.android.pesdk.ui.model.data

import androidx.annotation.StringRes

/**
 * The title shown while a tool is open.
 */
class TitleData(val id: String, @StringRes val titleRes: Int)
