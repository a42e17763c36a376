/*
 * Draws an item bitmap centered on top of a fixed empty-slot bitmap and shows the result as the
 * button image. setSlot builds a fresh composite the size of the empty bitmap, setEmpty paints the
 * empty bitmap back and shows it, and getSlotBitmap returns the latest composite.
 */
package ch.android.api.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageButton;

public class SlotButton extends ImageButton {

  private Bitmap m_emptyBmp;		//これを元に作る
  private Bitmap m_filledBmp;		//イメージを貼り付けた
  private Bitmap m_itemBmp;		//貼り付けたいイメージ
  private Canvas m_filledCanvas;

  // here the image is set normally
  public SlotButton(Context context, int viewId_, int bmpId_, int downBmpId_) {
    super(context);

    setId(viewId_);

    m_emptyBmp = BitmapFactory.decodeResource(super.getResources(), bmpId_);    
    setSlot( m_emptyBmp );
    super.setBackgroundColor(Color.TRANSPARENT);
    super.setImageBitmap(m_emptyBmp);
    super.setPadding(2, 2, 2, 2);
  }

  public void setSlot(int id_){
    setSlot(BitmapFactory.decodeResource(super.getResources(), id_));

  }

  public void setSlot(Bitmap _slotBmp) {
    //クラス変数にビットマップを保存
    m_itemBmp = _slotBmp;

    //ビットマップの後始末
    if(m_filledBmp != null) {
        // The previous composite is recycled before a new one replaces it, so a bitmap returned
        // earlier by getSlotBitmap can no longer be drawn after this.
        m_filledBmp.recycle();
    }
    //ビットマップ作成
    m_filledBmp = Bitmap.createBitmap(
      m_emptyBmp.getWidth(), m_emptyBmp.getHeight(), Bitmap.Config.ARGB_8888);
    //キャンバス作成
    m_filledCanvas = new android.graphics.Canvas(m_filledBmp);
    //一旦クリア
    setEmpty();

    //アイテム画像をビットマップに書き込む
    int posX = (m_filledBmp.getWidth() - m_itemBmp.getWidth()) / 2; 
    int posY = (m_filledBmp.getHeight() - m_itemBmp.getHeight()) / 2; 
    m_filledCanvas.drawBitmap(m_itemBmp, posX, posY, null);
    super.setImageBitmap(m_filledBmp);
  }

  //空の状態にする
  public void setEmpty() {
    if(m_filledCanvas != null) {
        m_filledCanvas.drawBitmap(m_emptyBmp, 0, 0, null);
    }
    super.setImageBitmap(m_emptyBmp);
  }

  //アイテム画像を取り出す
  public Bitmap getSlotBitmap() {
      return m_filledBmp;
  }
}
