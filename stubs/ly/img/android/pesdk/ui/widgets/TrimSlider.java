package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings;

/**
 * Stand-in for the trim module's slider, which is not rebuilt here: a plain bar that keeps its
 * mode and the selected video and draws a brighter bar while a video is selected.
 */
public class TrimSlider extends View {
  private final Paint paint = new Paint();
  private boolean advancedInformationMode;
  private VideoCompositionSettings.CompositionPart selectedVideo;

  public TrimSlider(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean isAdvancedInformationMode() {
    return advancedInformationMode;
  }

  public void setAdvancedInformationMode(boolean advancedInformationMode) {
    this.advancedInformationMode = advancedInformationMode;
    invalidate();
  }

  public void setSelectedVideo(VideoCompositionSettings.CompositionPart selectedVideo) {
    this.selectedVideo = selectedVideo;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    paint.setColor(selectedVideo != null ? 0xFF42A5F5 : 0xFF78909C);
    float inset = advancedInformationMode ? getHeight() / 4f : getHeight() / 3f;
    canvas.drawRect(0, inset, getWidth(), getHeight() - inset, paint);
  }
}
