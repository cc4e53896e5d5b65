package ly.img.android.pesdk.ui.model.data

import ly.img.android.pesdk.ui.panels.AbstractToolPanel

/**
 * The panel class a tool id opens.
 */
class PanelData(val id: String, val panelClass: Class<out AbstractToolPanel>)
