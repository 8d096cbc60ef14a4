/*
 * Describes the selectable cars as a static table of five entries. Each entry has a display name,
 * an icon drawable, four car drawables and a required-achievement count, which is 0 for every
 * entry. getAutoByIndex picks one of the four drawables by a 1-based index.
 */
package smart.race.free.object;

import smart.race.free.R;

public class AutoObj {
	
	/**
	 * Shared by reference: getAuto returns this same array, so any change made through it is seen
	 * by every caller.
	 */
	public static AutoObj auto[] = {
		new AutoObj("F1 RED SHELL",		R.drawable.car_rossa_icon,		R.drawable.car_rossa_1, 		R.drawable.car_rossa_2,		R.drawable.car_rossa_3,		R.drawable.car_rossa_4, 			0),
		new AutoObj("F1 GREEN POWER",		R.drawable.car_nera_icon,		R.drawable.car_nera_1, 		R.drawable.car_nera_2,		R.drawable.car_nera_3,		R.drawable.car_nera_4, 			0),
		new AutoObj("CIANO Tm.",		R.drawable.car_verde_icon,		R.drawable.car_verde_1, 		R.drawable.car_verde_2,	R.drawable.car_verde_3,	R.drawable.car_verde_4, 		0),
		new AutoObj("COLDARA",			R.drawable.car_bianca_icon,		R.drawable.car_bianca_1,		R.drawable.car_bianca_2,	R.drawable.car_bianca_3,	R.drawable.car_bianca_4, 		0),
		new AutoObj("FB 2012",			R.drawable.car_fb_2012_icon,		R.drawable.car_fb_2012_1,	R.drawable.car_fb_2012_2,	R.drawable.car_fb_2012_3,	R.drawable.car_fb_2012_4, 		0)
	};
	
	public static AutoObj[] getAuto() {
		return auto;
	}
	public String getName() {
		return _name;
	}
	public int getIdIcon() {
		return _idIcon;
	}
	public int getIdAuto1() {
		return _idAuto1;
	}
	public int getIdAuto2() {
		return _idAuto2;
	}
	public int getIdAuto3() {
		return _idAuto3;
	}
	public int getIdAuto4() {
		return _idAuto4;
	}
	public int getAchievementRichiesti() {
		return _achievementRichiesti;
	}
	private final String _name;
	private final int _idIcon;
	private final int _idAuto1;
	private final int _idAuto2;
	private final int _idAuto3;
	private final int _idAuto4;
	private final int _achievementRichiesti;
	
	public AutoObj(String name, final int idIcon, final int idAuto1, final int idAuto2, 
			final int idAuto3, final int idAuto4 ,final int achievementRichiesti) {
		_name = name;
		_idIcon = idIcon;
		_idAuto1 = idAuto1;
		_idAuto2 = idAuto2;
		_idAuto3 = idAuto3;
		_idAuto4 = idAuto4;
		_achievementRichiesti = achievementRichiesti;
	}
	
	/**
	 * Indexes are 1-based. Values 1 to 4 map to the four drawables, and any other value, such as 0
	 * or 5, falls back to the first one.
	 */
	public int getAutoByIndex(int i) {
		// The initial 1 is always overwritten, because the default branch also assigns.
		int idAuto=1;
		 switch(i){
		 case 1: idAuto = _idAuto1;break;
		 case 2: idAuto = _idAuto2;break;
		 case 3: idAuto = _idAuto3;break;
		 case 4: idAuto = _idAuto4;break;
		 default: idAuto = _idAuto1; break;
		 }
		 
		 return idAuto;
		}
}
