/*
 * Keeps a process-wide registry of panel classes and titles, keyed by tool id. Adding an id again
 * replaces its entry, and looking up an id that was never registered throws NoSuchElementException
 * from getValue.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData

/**
 * The tools that the modules register, by tool id.
 */
object UiState {
  private val panels = HashMap<String, PanelData>()
  private val titles = HashMap<String, TitleData>()

  @JvmStatic
  fun addPanel(panelData: PanelData) {
    panels[panelData.id] = panelData
  }

  @JvmStatic
  fun addTitle(titleData: TitleData) {
    titles[titleData.id] = titleData
  }

  fun getPanelData(id: String) = panels.getValue(id)

  fun getTitleData(id: String) = titles.getValue(id)
}
