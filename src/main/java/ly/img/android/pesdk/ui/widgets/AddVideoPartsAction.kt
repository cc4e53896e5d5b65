/*
 * Appends each given video part, in list order, to the composition settings of the handler's view,
 * then revalidates and fully refreshes that view's list adapter.
 */
package ly.img.android.pesdk.ui.widgets

import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings.VideoPart

internal class AddVideoPartsAction(private val handler: AddVideoActionResultListener, private val newVideoParts: List<VideoPart>) : () -> Unit {

  override fun invoke() {
    for (videoPart in newVideoParts) {
      handler.view.videoCompositionSettings.addCompositionPart(videoPart)
    }
    handler.view.listAdapter.revalidateData()
    handler.view.listAdapter.notifyDataSetChanged()
  }

}
