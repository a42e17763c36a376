package ch.drarora.tca;

import android.graphics.Bitmap;
import android.util.Log;

import ch.android.api.cal.GameScreen;
import ch.drarora.tca.wraper.Graphics;
import ch.drarora.tca.wraper.Image;

public class GamePaint implements GameState
{
	public MainClass MAIN = null;
	public Bitmap Img[] = new Bitmap[20];
	public int x = 0, y = 0;

	private Graphics g;

	public Bitmap[] sellItemImg;


	public int mapHeroFrame;	// map Hero 이미지 frame 값
	public Bitmap messageBox[];// message box 이미지 생성 

	public void sellItem()
	{

		// The inventory grid is 4 slots wide.
		int itemCur = MAIN.ENGINE.inven_X + MAIN.ENGINE.inven_Y * 4;

		img_centerPos(Img[1]);

		if(MAIN.ENGINE.INVEN[itemCur].itemLevel>0)
		{
			if(MAIN.ENGINE.INVEN[itemCur].itemNum >= 100 )
				g.setColor(0xff5b3710);
			else
			 	colorCheck(MAIN.ENGINE.INVEN, itemCur);
		}

		int rate = 15;
		// Only types below 7 add 2 to the rate for each set option in slots 1..4.
		if(MAIN.ENGINE.INVEN[itemCur].itemType<7)
		{
			for(int i = 0;i<4;i++)
			{
				if(MAIN.ENGINE.INVEN[itemCur].option[i+1]>0)
					rate += 2;
			}
		}
		
		byte itemType = MAIN.ENGINE.INVEN[itemCur].itemType;
		

	}

	public void explain(G_Item[] temp, int itemCur, Bitmap[] tempImg, int fH)
	{

	}

	public void load_mixImg()
	{
		byte sellItemList[] = new byte[21];

		sellItemList[0] = 111;
		sellItemList[1] = 112;
		sellItemList[2] = 113;
		sellItemList[3] = 114;
		sellItemList[4] = 115;

		// Only slots 0..11 are cleared, because only they are reloaded below.
		for(int i=0; i<12; i++)
			Img[i]=null;

		loadImg( Img, 0,  2, "box_", 1);
		loadImg( Img, 2,  3, "box_", 4);
		loadImg( Img, 3,  4, "statusMenu_", 0);
		loadImg( Img, 4,  5, "statusMenu_" , 2);
		loadImg( Img, 5,  6, "trade_" , 0);
		loadImg( Img, 6,  10, "inven_" , 1);
		loadImg( Img, 10,  11, "tap_" , 0);
		loadImg( Img, 11,  12, "info_" , 0);

		// Entries 5..20 are still 0, so these items are created with number 0.
		for(int i=0; i<21; i++)
			MAIN.ENGINE.createSItem(i,sellItemList[i]);

		for(int i=0; i< 5; i++)
		{
			// Slots whose item number is 0 keep their old image.
			if(MAIN.ENGINE.SITEM[i].itemNum !=0)
				sellItemImg[i] = Image.createImage("item_"+ MAIN.ENGINE.SITEM[i].itemNum);
		}

	}

	public void load_mixListImage()
	{
		int mixList[][] = { {135,137}, {135,138}, {135,139}, {135,140}, {135,141}};

		// cur[0] must be 0..4, and the pair fills slots 5 and 6.
		for(int i=0; i<2; i++)
			sellItemImg[i+5] =Image.createImage("item_"+mixList[MAIN.ENGINE.cur[0]][i]);
	}

	public void unload_mixImg()
	{
		// Bitmaps are recycled before the references are dropped.
		recyclingBmps(Img);
		recyclingBmps(sellItemImg);

		for(int i=0; i<20; i++)
			Img[i]=null;

		for(int i=0; i<21; i++)
			sellItemImg[i]=null;

		for(int i=0; i<21; i++)
			MAIN.ENGINE.SITEM[i]=null;
	}

	public void show_mix() {

		switch(MAIN.ENGINE.s_State[0])
		{
			case 0:
				show_play();
				show_selMix();
			break;
				
			case 1:
				show_selMix();
				show_explainMix();
			break;

		}
	}

	public void show_selMix()
	{

	}

	public void show_explainMix()
	{

	}


	public void show_talk(byte talkNpc, int strLine)
	{
		if (talkNpc!=0 && MAIN.ENGINE.mapNum!=23 && MAIN.ENGINE.mapNum!=29 )
		{
			byte mapNum = MAIN.ENGINE.mapNum;
		}

		for(int i=0;i<3;i++)
		{
		}
		
		MAIN.ENGINE.checkshow=false;

	}

	public void show_telePort()
	{
	}

	public void show_miniMap()
	{
		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();

		x = Width/2  - 70;
		y = Height/2 - 84;
	}

	/**
	 * Returns a progress score: 1 per open gate out of 38, 2 per finished main quest, and 5 per
	 * sub quest in state 2. Example: 10 gates and quest_Num 3 with questState 1 give 10 + 4 = 14.
	 */
	public int drawMinimap(Graphics _g, int _width, int _height)
	{
		int x, y;

		x = _width/2;
		y = _height/2;
		int gameRate = 0;

		for(int i=0;i<38;i++)
		{
			if(MAIN.ENGINE.gate[i] == 1)
				gameRate++;
		}

		if(MAIN.ENGINE.quest_Num != 0)
		{
			if( MAIN.ENGINE.questState > 1 )
				gameRate += MAIN.ENGINE.quest_Num * 2;
			else
				gameRate += (MAIN.ENGINE.quest_Num - 1) * 2;
		}

		for(int i=0;i<4;i++)
		{
			if(MAIN.ENGINE.subQuestCheck[i] ==2)
			gameRate += 5;
		}

		// Tiles are 2 px wide and the outer ring is skipped, so the map is (mapMax_X-2)*2 px wide.
		// This origin centers it horizontally and puts it 2 px below center vertically.
		int posX = (x+4) - MAIN.ENGINE.mapMax_X-2;
		int posY = (y+6) - MAIN.ENGINE.mapMax_Y-2;

		// x and y are reused as counters here, so posX,posY must be computed first.
		for(y = 0;y < MAIN.ENGINE.mapMax_Y-2; y++)
		{
			for(x = 0;x < MAIN.ENGINE.mapMax_X-2; x++)
			{
				if(MAIN.ENGINE.mapAtbData[y+1][x+1] == 1 || MAIN.ENGINE.mapAtbData[y+1][x+1] == 2 )
					mapPoint(_g, 0xff663300 , x*2+posX , y*2+posY);
				else if(MAIN.ENGINE.mapAtbData[y+1][x+1] >= 10 && MAIN.ENGINE.mapAtbData[y+1][x+1]<=14 )
					mapPoint(_g, 0xffcc00 , x*2+posX , y*2+posY);
				else if(MAIN.ENGINE.mapAtbData[y+1][x+1] >= 50)
					mapPoint(_g, 0xff00ff33 , x*2+posX , y*2+posY);
			}
		}

		showMapHero(_g,_width/2,_height/2);

		return gameRate;
	}


	public void mapPoint(Graphics _g, int color, int posX, int posY)
	{
		_g.setColor( color );

			_g.fillRect(posX, posY, 2, 2);

		
	}

	public void showMapHero(Graphics _g, int _x, int _y)
	{
		if(MAIN.ENGINE.mapNum == 30 || MAIN.ENGINE.mapNum <=10 || MAIN.ENGINE.mapNum >=38 )
		{
			// Uses the same origin as drawMinimap, so the marker sits on the drawn tiles.
			int posX = (_x+4) - MAIN.ENGINE.mapMax_X-2;
			int posY = (_y+6) - MAIN.ENGINE.mapMax_Y-2;
			// Hero pixels become tiles of 16. Example: mapPlus_X 3 and pixel 40 give tile 5, drawn
			// at posX+10.
			int heroX = MAIN.ENGINE.mapPlus_X + (MAIN.ENGINE.heroPos_X + MAIN.ENGINE.smPlus_X)/16;
			int heroY = MAIN.ENGINE.mapPlus_Y + (MAIN.ENGINE.heroPos_Y + MAIN.ENGINE.smPlus_Y)/16;


			_g.setColor( 0xff0000 );
			Log.d("TCA",posX+" + "+heroX*2+", "+posY+" + "+heroY*2);
			_g.fillRect(heroX*2 + posX, heroY*2 + posY, 4, 4);
		}

	}

	public void showMapHero()
	{

		if(MAIN.ENGINE.mapNum == 30 || MAIN.ENGINE.mapNum <=10 || MAIN.ENGINE.mapNum >=38 )
		{
			// Toggles between frames 0 and 1, only on the maps where the marker is shown.
			mapHeroFrame++;

			if(mapHeroFrame == 2)
				mapHeroFrame = 0;
		}
	}



	public void mapPoint(int color, int posX, int posY)
	{
		g.setColor( color );

			g.fillRect(posX, posY, 2, 2);


	}

	public void show_gameMenu(byte cur)
	{
	}

	public void show_gameSave(byte cur[])
	{

	}

	public void show_selSlot(byte cur[])
	{
		if(MAIN.ENGINE.existSlot == false)
		{

			if(MAIN.getMainState() != 33)
			{
			}
		}
	}

	public void show_questionSlot(byte cur[])
	{

	}

	public void show_complet(byte cur[])
	{



	}

	public void show_gameLoad(byte cur[])
	{


	}

	public void show_exitQuestion(int type)
	{

	}

	public void show_gameOver()
	{
		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();

		fillRect( 0xff000000,  0,  0,  Width, MAIN.getHeight() );

		g.drawImage(Img[2],Width/2,Height/2-25, 3);
		g.drawImage(Img[1],Width/2,Height/2+10, 3);	
		g.drawImage(Img[0],Width/2,Height/2-58+28, 3);

	}

	public void show_ending()
	{
		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();
	
	}

	public void show_endSave(byte cur[])
	{

	}


	public void load_messageImg()
	{

		loadImg(messageBox, 0, 1, "box_", 4);
	}

	public void unload_messageImg()
	{
		messageBox[0]=null;
	}

	public void show_gameStatusMessage()
	{

		if(MAIN.ENGINE.messageState == 12 || MAIN.ENGINE.messageState == 13)
		{

			show_play();

		}
	}

	public void set_messageColor()
	{
		// States not listed leave the color unchanged.
		switch(MAIN.ENGINE.messageState)
		{
		case 0:
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 11:
		case 12:
			g.setColor(0xff0000);
			break;
		case 3:
		case 10:
		case 13:
			g.setColor(0xff33ff33);			// 녹색 글씨
			break;
		}
	}

	public void showDataBackup()
	{
		switch(MAIN.ENGINE.s_State[0])
		{
		case 0:
			show_datSave();
			break;

		case 1:
			show_info1();
			break;

		case 2:
			show_info2();
			break;

		case 3:
			show_net();
			break;

		case 4:
			show_ok();
			break;

		case 5:
			show_fail();
			break;

		case 6:
			show_info3();
			break;
		}
	}

	public void show_datSave()
	{
	}

	public void show_info1()
	{

	}

	public void show_info2()
	{

	}

	public void show_info3()
	{

	}
	public void show_net()
	{
	}

	public void show_ok()
	{

	}

	public void show_fail()
	{
	}

	public void showDataLoadup()
	{
		switch(MAIN.ENGINE.s_State[0])
		{
		case 0:
			show_chk();
			break;
		case 1:
			show_chkFail();
			break;
		case 2:
			show_chkSaveOk();
			break;
		case 3:
			show_chkSaveNo();
			break;
		case 4:
			show_savtNet();
			break;
		case 5:
			show_ok();
			break;
		// Step 6 reuses the failure screen of step 1.
		case 6:
			show_chkFail();
			break;
		}
	}

	public void show_chk()
	{
	}

	public void show_chkFail()
	{
	}

	public void show_chkSaveOk()
	{

	}

	public void show_chkSaveNo()
	{

	}

	public void show_savtNet()
	{
	}

	/**
	 * Fills slots [s_imgNum, e_imgNum) from consecutive file numbers. Example: (6, 10, "inven_",
	 * 1) loads inven_1..inven_4.
	 */
	public void loadImg(Bitmap img[], int s_imgNum, int e_imgNum, String fileName, int s_fileNum)
	{


		for(int i=s_imgNum;i<e_imgNum;i++)
		{

			img[i]=Image.createImage(fileName+s_fileNum);
			s_fileNum++;
		}

	}
	public void fillRect(int color, int pX, int pY, int pW, int pH )
	{
		g.setColor( color );
		g.fillRect(pX, pY, pW, pH);
	}

	public void fillRectWithAlpha( int color, int pX,  int pY, int pW,  int pH)
	{

		g.setColorWithAlpha(color);
		g.fillRect(pX, pY, pW, pH);
	}

	public void RoundRect(int type, int color, int pX, int pY, int pW, int pH, int rL )
	{
		g.setColor(color);

		if(type == 0)
			g.fillRoundRect(pX, pY, pW, pH, rL, rL);
		else
			g.drawRoundRect(pX, pY, pW, pH, rL, rL);
	}

	private void drawLine(int color, int pX, int pY, int pW, int pH )
	{
		g.setColor(color);

		g.drawLine(pX, pY, pW, pH);
	}

	public void img_centerPos(Bitmap tempImg)
	{

		int Width = GameScreen.getScreenWidth();
		int Height = GameScreen.getScreenHeight();


		x=(Width-tempImg.getWidth())/2;
		y=(Height-tempImg.getHeight())/2;
	}

	public void txt_bold(String str, int color, int posX, int posY, int type)
	{
		g.setColor(color);

		g.drawString(str, posX, posY, type);
	}

	// int pX, int pY  ->  좌표값
	// H       ->  Line Height
	public void draw_Txt(int color, int type, int pX, int pY, int H)
	{
		// A type other than 0, or a null tmp_str1, falls back to tmp_str2. If that is null too,
		// nothing is drawn.
		if(type == 0 && MAIN.ENGINE.tmp_str1 != null)
		{
			MAIN.CTRL.TextDraw(g, color, MAIN.ENGINE.tmp_str1, pX, pY, MAIN.ENGINE.tmp_str1.length, H);
		}
		else
		{
			if(MAIN.ENGINE.tmp_str2 != null)
				MAIN.CTRL.TextDraw(g, color, MAIN.ENGINE.tmp_str2, pX, pY, MAIN.ENGINE.tmp_str2.length, H);
		}
	}

	/**
	 * Cuts cell "index" out of a sheet of cW by cH cells laid out row by row, with columns = image
	 * width / cW. Example: width 60, cW 10 gives 6 columns, so index 8 is at (20, cH). cW must not
	 * exceed the image width, or the column count is 0 and the modulo throws.
	 */
	public void clipPaint(Bitmap img,int type, int posX, int posY, int cW, int cH, int index)
	{

		if(img != null)
		{
			int x;
			int tmpX,tmpY;
			int lX, lY, lW, lH;

			x = (img.getWidth()/cW);
			tmpX = (index % x)*cW;
			tmpY = (index / x)*cH;

			lX=0;lY=0;lW=cW;lH=cH;

			// type sets which point of the cell posX,posY marks: 4 top-left, 1 top-center, 8
			// top-right, 36 bottom-left, 33 bottom-center, 6 middle-left, 10 middle-right, 3
			// center. Any other value keeps the clip at the screen origin and leaves posX,posY
			// unshifted.
			if(type == 4)
			{
				lX=posX;
				// A clip edge past the top or left is moved to 0 and the width or height shrunk by
				// the overhang, so only the on-screen part is clipped.
				if(posX<0)
				{
					lW+=lX;
					lX=0;
				}
				lY=posY;
				if(posY<0)
				{
					lH+=lY;
					lY=0;
				}

				// Shifting the whole sheet back by the cell offset puts the chosen cell exactly
				// inside the clip.
				posX-=tmpX;
				posY-=tmpY;
			}
			else if(type == 33)
			{
				lX=posX-cW/2;

				if(lX<0)
				{
					lW+=lX;

					lX=0;
				}

				lY=posY-cH;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW/2;
				posY-=tmpY;
				posY-=cH;

			}
			else if(type == 1)
			{

				lX=posX-cW/2;
				if(lX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY;
				if(posY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW/2;
				posY-=tmpY;


			}
			else if(type == 8)
			{
				lX=posX-cW;
				if(lX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY;
				if(posY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW;
				posY-=tmpY;
			}
			else if(type == 36)
			{
				lX=posX;
				if(posX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY-cH;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posY-=tmpY;
				posY-=cH;
			}
			else if(type == 6)
			{
				lX=posX;
				if(posX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY-cH/2;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posY-=tmpY;
				posY-=cH/2;
			}
			else if(type == 10)
			{
				lX=posX-cW;
				if(lX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY-cH/2;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW;
				posY-=tmpY;
				posY-=cH/2;
			}
			else if(type == 3)
			{
				lX=posX-cW/2;
				if(lX<0)
				{
					lW+=lX;
					lX=0;
				}

				lY=posY-cH/2;
				if(lY<0)
				{
					lH+=lY;
					lY=0;
				}

				posX-=tmpX;
				posX-=cW/2;
				posY-=tmpY;
				posY-=cH/2;
			}

			int Width = GameScreen.getScreenWidth();
			int Height = GameScreen.getScreenHeight();

			// A negative size means the cell lies wholly off the top or left edge, so nothing is
			// drawn.
			if(lX <= Width && lY <= Height && lW >= 0 && lH >= 0)
			{
				g.setClip(lX, lY, lW, lH);


				g.drawImage(img,posX,posY,4);


				// The full-screen clip must be restored, or every later draw stays confined to
				// this cell.
				g.setClip(0, 0, Width, Height);
			}
		}
	}

	/**
	 * Each digit is a cell index into a 0-9 sheet. Type 0 right-aligns into three slots pulsX
	 * apart, so 7 lands in the third slot. Other types center on posX. num should be 0..999: above
	 * that the first index is num/100.
	 */
	public void showNumber(Bitmap img, int num, int posX, int posY, int pulsX, int cW, int cY, int type)
	{


		if(type == 0)
		{
			if(num >= 100)
			{
				clipPaint(img, 4, posX     , posY, cW, cY, num/100);
				clipPaint(img, 4, posX+pulsX  , posY, cW, cY, (num/10)%10);
				clipPaint(img, 4, posX+pulsX*2, posY, cW, cY, num%10);
			}
			else if(num >= 10 && num < 100)
			{
				clipPaint(img, 4, posX+pulsX  , posY, cW, cY, (num/10));
				clipPaint(img, 4, posX+pulsX*2, posY, cW, cY, num%10);
			}
			else
				clipPaint(img, 4, posX+pulsX*2, posY, cW, cY, num);
		}
		else
		{
			if(num >= 100)
			{
				clipPaint(img, 4, posX - cW*3/2 , posY, cW, cY, (num/100));
				clipPaint(img, 4, posX - cW/2 , posY, cW, cY, (num/10)%10);
				clipPaint(img, 4, posX + cW/2 , posY, cW, cY, num%10);
			}
			else if(num >= 10 && num < 100)
			{
				clipPaint(img, 4, posX-cW, posY, cW, cY, (num/10));
				clipPaint(img, 4, posX , posY, cW, cY, num%10);
			}
			else
				clipPaint(img, 4, posX-cW/2, posY, cW, cY, num);
		}
	}

	/**
	 * The ratio is truncated to a whole percent before scaling. Example: total 200, current 50,
	 * width 80 gives 25% and 20 pixels. totalNum must not be 0.
	 */
	public int cheakBar(int totalNum, int currentNum , int barWidth)
	{
		int tempNum = (currentNum*100)/totalNum*100;

		return (tempNum/100)*barWidth/100;
	}

	public void colorCheck(G_Item[] c_temp,int Num )
	{
		int temp =0;
		// The color follows how many of the 5 options are positive. With none, the current color
		// stays.
		for(int i =0 ; i<5;i++)
		{
			if(c_temp[Num].option[i]>0)
				temp++;
		}

		switch (temp)
		{
			case 1:g.setColor(0xff5b3710);break;
			case 2:g.setColor(0xff00FF00);break;
			case 3:g.setColor(0xff0033FF);break;
	
			case 4:g.setColor(0xFF0000);break;
			case 5:g.setColor(0xffC78600);break;
			
		}
	}
}
