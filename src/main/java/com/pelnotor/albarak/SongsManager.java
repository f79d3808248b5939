/*
 * Pairs a list of recitation paths with a fixed table of 62 titles by position to build playlist
 * entries. The constructor copies the titles array into titres. A caller then sets qurans, and
 * getPlayList zips the two lists index by index into maps keyed songPath and songTitle.
 */
package com.pelnotor.albarak;

import java.util.ArrayList;
import java.util.HashMap;

public class SongsManager {
    /**
     * Paths supplied through setQurans. Entry i pairs with title i, and the size of this list sets
     * how many entries getPlayList builds.
     */
    ArrayList<String> qurans = new ArrayList<String>();
    ArrayList<String> titres = new ArrayList<String>();
    /**
     * Kept across calls. getPlayList appends to it and returns this same list, so a second call
     * adds a second set of entries after the first.
     */
    private ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

    /**
     * The position of each title is the index that matches it to a path, so reordering this array
     * changes the pairing.
     */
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

    public SongsManager() {

        for (int i = 0; i < values.length; i++) {
            titres.add(values[i]);
        }
    }

    public ArrayList<HashMap<String, String>> getPlayList() {
        // With an empty qurans the loop is skipped and the list comes back as it was. More than 62
        // paths makes titres.get throw IndexOutOfBoundsException unless titres was replaced by a
        // longer list.
        for (int i = 0; i < qurans.size(); i++) {
            HashMap<String, String> song = new HashMap<>();
            song.put("songPath", qurans.get(i));
            song.put("songTitle", titres.get(i));
            songsList.add(song);
        }
        return songsList;
    }

    public ArrayList<String> getQurans() {
        return qurans;
    }

    public void setQurans(ArrayList<String> qurans) {
        this.qurans = qurans;
    }

    public ArrayList<String> getTitres() {
        return titres;
    }

    public void setTitres(ArrayList<String> titres) {
        this.titres = titres;
    }
}
