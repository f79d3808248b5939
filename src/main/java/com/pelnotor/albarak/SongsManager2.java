package com.pelnotor.albarak;

import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the .mp3 files in MEDIA_PATH and names each one from values by the number in its file
 * name.
 */
public class SongsManager2 {
    /**
     * This is the same folder that SplashScreen creates under external storage.
     */
    final String MEDIA_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/PelnoTor/albarak/";
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<>();
    String[] values = {"Al-Faatiha الفاتحة", "Yusuf يوسف", "Yaseen يس", "As-Saaffaat الصافات", "Ad-Dukhaan \u0627\u0644\u062f\u0651\u062e\u0627\u0646", "Al-Jaathiya الجاثية",
            "Qaaf ق", "Adh-Dhaariyat الذاريات", "At-Tur الطور", "An-Najm النجم", "Al-Qamar القمر", "Ar-Rahmaan الرحمن", "Al-Waaqia الواقعة",
            "Al-Hadid الحديد", "Al-Mulk الملك", "Al-Qalam القلم", "Al-Haaqqa الحاقة", "Al-Ma'aarij المعارج", "Nooh نوح", "Al-Jinn الجن",
            "Al-Muzzammil المزمل", "Al-Muddaththir المدثر", "Al-Qiyaama القيامة", "Al-Insaan الإنسان", "Al-Mursalaat المرسلات", "An-Naba النبأ",
            "An-Naazi'aat النازعات", "Abasa عبس", "At-Takwir التكوير", "Al-Infitaar الإنفطار", "Al-Mutaffifin المطففين", "Al-Inshiqaaq الإنشقاق",
            "Al-Burooj البروج", "At-Taariq الطارق", "Al-A'laa الأعلى", "Al-Ghaashiya الغاشية", "Al-Fajr الفجر", "Al-Balad البلد", "Ash-Shams الشمس",
            "Al-Lail الليل", "Ad-Dhuhaa الضحى", "Ash-Sharh الشرح", "At-Tin التين", "Al-Alaq العلق", "Al-Qadr القدر", "Al-Bayyina البينة",
            "Az-Zalzala الزلزلة", "Al-Aadiyaat العاديات", "Al-Qaari'a القارعة", "At-Takaathur التكاثر", "Al-Asr العصر", "Al-Humaza الهمزة",
            "Al-Fil الفيل", "Quraish قريش", "Al-Maa'un الماعون", "Al-Kawthar الكوثر", "Al-Kaafiroon الكافرون", "An-Nasr النصر", "Al-Masad المسد",
            "Al-Ikhlaas الإخلاص", "Al-Falaq الفلق", "An-Naas الناس"};

	public ArrayList<HashMap<String, String>> getPlayList() {
        File home = new File(MEDIA_PATH);
		
		// listFiles returns null if the folder is missing or unreadable: nothing is saved then.
		// Files come back in file-system order, not by number.
		File[] files = home.listFiles(new FileExtensionFilter());
		if (files != null && files.length > 0) {
			for (File file : files) {
				HashMap<String, String> song = new HashMap<>();
				// The file name minus its last four characters (".mp3") is the index into values:
				// "12.mp3" gives values[12], "Al-Waaqia الواقعة". A name that is not a number from
				// 0 to 61 is no saved recitation and is skipped.
				try {
					song.put("songTitle", values[Integer.parseInt(file.getName().substring(0,file.getName().length()-4))]);
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
					continue;
				}
                song.put("songIndex", file.getName().substring(0,file.getName().length()-4));
                song.put("songPath", file.getPath());
				songsList.add(song);
			}
		} 

        return songsList;
	}
	
	class FileExtensionFilter implements FilenameFilter {
        @Override
		public boolean accept(File dir, String name) {

            // Only all-lowercase or all-uppercase extensions match, so ".Mp3" is skipped.
            return name.endsWith(".mp3") || name.endsWith(".MP3");
        }
	}
	
}
