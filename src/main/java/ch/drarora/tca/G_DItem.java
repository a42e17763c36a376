/*
 * Plain record of an item's type, number, four option bytes, position and frame count, zeroed in
 * place by reSetDitem.
 */
package ch.drarora.tca;

public class G_DItem {
	public byte type = 0;
	public int num = 0;
	public byte[] option = new byte[4];

	public int posX = 0;
	public int posY = 0;
	public int delFrame = 0;

	public void reSetDitem() {
		type = 0;
		num = 0;
		posX = 0;
		posY = 0;
		delFrame = 0;
		for (int i = 0; i < 4; i++)
			option[i] = 0;
	}
}
