/*
 * Maps screen coordinates onto a track bitmap and finds where a recorded path crosses the finish
 * line. The line is a vertical segment at half the screen width, running from one tenth to four
 * tenths of the screen height. A crossing counts only when it moves left to right.
 */
package smart.race.free.object;

import android.graphics.Bitmap;

import java.util.ArrayList;

import smart.race.free.object.mappe.Pista;

public class GestorePista {
	
	public GestorePista(Pista pista,Bitmap schemaPista,int widthSchermo,int heightSchermo) {
		_pista = pista;
		_btmSchemaPista = schemaPista;
		_widthSchermo = widthSchermo;
		_heightSchermo = heightSchermo;
		_y0_traguardo=heightSchermo*1/10;
		_y1_traguardo = heightSchermo*4/10;
		_x_traguardo = widthSchermo /2;
	}
	
	private final Bitmap _btmSchemaPista;
	private final Pista _pista;	

	private final int _widthSchermo;
	private final int _heightSchermo;

	private final int _y0_traguardo;
	private final int _y1_traguardo;
	private final int _x_traguardo;
	
	private final boolean _sensoOrario=true;	

	public int GetTipoPunto(int x,int y) {
		int widthImage = _btmSchemaPista.getWidth();
		int heightImage = _btmSchemaPista.getHeight();
		
		// Scales screen coordinates to bitmap pixels and clamps them to the edges, then returns
		// that pixel's colour. For example, on a 480-wide screen with a 240-wide bitmap, x = 300
		// reads pixel 150.
		int pixel_x = (x*widthImage)/_widthSchermo;
		int pixel_y = (y*heightImage)/_heightSchermo;
		if(pixel_x<0) pixel_x = 0;
		if(pixel_x>=widthImage) pixel_x = widthImage - 1;
		if(pixel_y<0) pixel_y = 0;
		if(pixel_y>=heightImage) pixel_y = heightImage - 1;
		return _btmSchemaPista.getPixel(pixel_x , pixel_y);
	}

	/**
	 * Returns the index of the first point that ends a left-to-right crossing within the line's
	 * height, or -1 if no step crosses.
	 */
	public int GetPrimoPunto(ArrayList<GiroPoint> giro) {
		for(int i=1; i<giro.size(); i++){
			int x0=giro.get(i-1).x;
			int x1=giro.get(i).x;
			int y0=giro.get(i-1).y;
			int y1=giro.get(i).y;
			
			if(x1>x0 && 
					x0<_x_traguardo && x1>=_x_traguardo &&
					y1>_y0_traguardo && y1<_y1_traguardo) return i;//fine traguardo orario 
		}
		return -1;
	}

	/**
	 * Counts left-to-right crossings from 0 and returns the index after crossing number nGiri. So
	 * nGiri = 1 skips the first crossing and returns one past the second. Returns -1 if there are
	 * not enough crossings. The loop stops one point early so that i + 1 stays inside the list.
	 */
	public int GetUltimoPunto(ArrayList<GiroPoint> giro, int nGiri) {
		int indexGiro = 0;
		for(int i=1; i<giro.size()-1; i++){
			int x0=giro.get(i-1).x;
			int x1=giro.get(i).x;
			int y0=giro.get(i-1).y;
			int y1=giro.get(i).y;
			
			if(x1>x0 && 
					x0<_x_traguardo && x1>=_x_traguardo &&
					y1>_y0_traguardo && y1<_y1_traguardo){
				
				//fine traguardo orario
				if(indexGiro==nGiri){
					return i+1;
				}else{
					indexGiro++;
				}
			}
		}
		return -1;
	}
	
	/**
	 * True if any step crosses the line right to left while its end point lies within the line's
	 * height.
	 */
	public boolean IsControManoNelTraguardo(ArrayList<GiroPoint> giro) {
		for(int i=1; i<giro.size()-1; i++){
			int x0=giro.get(i-1).x;
			int x1=giro.get(i).x;
			int y0=giro.get(i-1).y;
			int y1=giro.get(i).y;
			
			if(x1<x0 && 
					x0>_x_traguardo && x1<=_x_traguardo &&
					y1>_y0_traguardo && y1<_y1_traguardo) return true;//traguardo attraversato contromano 
		}
		return false;
	}
	
	public Pista getPista(){
		return _pista;
	}

}
