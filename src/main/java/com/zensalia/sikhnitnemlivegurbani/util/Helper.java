/*
 * Keeps app-wide state in static fields: a catalog of thirteen Bani records, the selected bani,
 * the text font size and the language choice. The constructor fills baniById in a fixed insertion
 * order, and that order is the index order both getBaniAt and selectBani rely on. The platform
 * creates the Application object when the process starts, so the map is in place before other
 * components run. Font size and language come from integer preferences kept in one private
 * SharedPreferences file. The load methods must be called with a Context before fontSize and
 * language hold stored values.
 */
package com.zensalia.sikhnitnemlivegurbani.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.zensalia.sikhnitnemlivegurbani.R;
import com.zensalia.sikhnitnemlivegurbani.model.Bani;
import com.zensalia.sikhnitnemlivegurbani.model.Bani.BaniId;
import com.zensalia.sikhnitnemlivegurbani.model.ChannelItem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Helper extends MultiDexApplication {
   /**
    * Null until the constructor runs. Each construction replaces it with a new map. Its insertion
    * order defines the positions 0 to 12 used by getBaniAt and selectBani.
    */
   public static LinkedHashMap<Bani.BaniId, Bani> baniById;
   /**
    * Set only by loadFontSize, which turns a missing or zero preference into 28.
    */
   public static int fontSize;
   /**
    * Null until selectBani gets an index from 0 to 12. An index outside that range keeps the
    * earlier selection.
    */
   public static Bani selectedBani;
   /**
    * Stays 0 until loadLanguage runs. A missing preference also loads as 0.
    */
   public static int language = 0;
	public static ChannelItem settings;
	public static boolean ready;
   
   /**
    * Each Bani is built field by field and then put into the map. The order of the put calls is
    * the order getBaniAt walks, so a new entry must go in the matching place here and in
    * selectBani's switch.
    */
   public Helper() {
	  // The map is raw-typed, but every put below uses a BaniId key and a Bani value.
	  // LinkedHashMap keeps insertion order. Putting an existing key again replaces its value but
	  // keeps its first position.
	  baniById = new LinkedHashMap();
      Bani japji = new Bani();
      japji.title = "Japji Sahib";
      japji.hindiName = "जपुजी साहिब";
      japji.key = "japjisahib";
      japji.available = 1;
      japji.pages = 36;
      japji.textFile = "JapjiSahib.txt";
      japji.hindiTextFile = "JapjiSahib_hindi.txt";
      japji.composer = "Composed by: Guru Nanak Dev Ji";
      japji.punjabiName = "ਜਪੁਜੀ ਸਾਹਿਬ";
      japji.imageRes = R.drawable.japjisahib;
	  japji.audioUrl = "https://media.example/nitnem/japjisahib.mp3";
	  japji.imageUrl = "https://media.example/nitnem/Android/JapjiSahib.jpg";
      // Position 0 in the map.
      baniById.put(BaniId.JAPJI_SAHIB, japji);
      Bani jaap = new Bani();
      jaap.title = "Jaap Sahib";
      jaap.hindiName = "जापु साहिब";
      jaap.key = "jaapsahib";
      jaap.available = 1;
      jaap.pages = 36;
      jaap.textFile = "JaapSahib.txt";
      jaap.hindiTextFile = "JaapSahib_hindi.txt";
      jaap.composer = "Composed by: Guru Gobind Singh Ji";
      jaap.punjabiName = "ਜਾਪ ਸਾਹਿਬ";
      jaap.imageRes = R.drawable.jaapsahib;
	  jaap.audioUrl = "https://media.example/nitnem/jaapsahib.mp3";
	  jaap.imageUrl = "https://media.example/nitnem/Android/JaapSahib.png";
      baniById.put(BaniId.JAAP_SAHIB, jaap);
      Bani tavPrasad = new Bani();
      tavPrasad.title = "Tav Prasad Savaiye";
      tavPrasad.hindiName = "त्व प्रसादि सवये";
      tavPrasad.key = "tvaprasadsavaiye";
      tavPrasad.available = 1;
      tavPrasad.pages = 7;
      tavPrasad.textFile = "TavPrasadSavaiye.txt";
      tavPrasad.hindiTextFile = "TavPrasadSavaiye_hindi.txt";
      tavPrasad.composer = "Composed by: Guru Gobind Singh Ji";
      tavPrasad.punjabiName = "ਤ੍ਵਪ੍ਰਸਾਦਿ ਸ੍ਵਯੇ";
      tavPrasad.imageRes = R.drawable.tavprasadsavaiye;
	  tavPrasad.audioUrl = "https://media.example/nitnem/tavprasadsavaiye.mp3";
	  tavPrasad.imageUrl = "https://media.example/nitnem/Android/TavPrasadSavaiye.jpg";
      baniById.put(BaniId.TAV_PRASAD_SAVAIYE, tavPrasad);
      Bani shabadHazaarai = new Bani();
      shabadHazaarai.title = "Shabad Hazaarai";
      // The name is written with Unicode escapes rather than literal characters. Java turns these
      // into the same kind of String at compile time.
      shabadHazaarai.hindiName = "\u0936\u092c\u0926 \u0939\u095b\u093e\u0930\u0947";
      shabadHazaarai.key = "shabadhazare";
      shabadHazaarai.available = 1;
      shabadHazaarai.pages = 14;
      shabadHazaarai.textFile = "ShabadHazaarai.txt";
      shabadHazaarai.hindiTextFile = "ShabadHazaarai_hindi.txt";
      shabadHazaarai.composer = "Composed by: Guru Arjan Dev Ji";
      shabadHazaarai.punjabiName = "\u0a38\u0a3c\u0a2c\u0a26 \u0a39\u0a1c\u0a3c\u0a3e\u0a30\u0a47";
      shabadHazaarai.imageRes = R.drawable.shabadhazaarai;
	  shabadHazaarai.audioUrl = "https://media.example/nitnem/ShabadHazaare.mp3";
	  shabadHazaarai.imageUrl = "https://media.example/nitnem/Android/ShabadHazaarai.jpg";
      // Position 3, which matches case 3 in selectBani.
      baniById.put(BaniId.SHABAD_HAZAARAI, shabadHazaarai);
      Bani choupai = new Bani();
      choupai.title = "Choupai Sahib";
      choupai.hindiName = "चौपई साहिब";
      choupai.key = "choupaisahib";
      choupai.available = 1;
      choupai.pages = 12;
      choupai.textFile = "ChoupaiSahib.txt";
      choupai.hindiTextFile = "ChoupaiSahib_hindi.txt";
      choupai.composer = "Composed by: Guru Gobind Singh Ji";
      choupai.punjabiName = "ਚੌਪਈ ਸਾਹਿਬ";
      choupai.imageRes = R.drawable.chaupaisahib;
	  choupai.audioUrl = "https://media.example/nitnem/ChaupaiSahib.mp3";
	  choupai.imageUrl = "https://media.example/nitnem/Android/ChaupaiSahib.jpg";
      baniById.put(BaniId.CHAUPAI_SAHIB, choupai);
      Bani rehras = new Bani();
      rehras.title = "Rehras Sahib";
      rehras.hindiName = "रहरासि साहिब";
      rehras.key = "rehrassahib";
      rehras.available = 1;
      rehras.pages = 34;
      rehras.textFile = "RehrasSahib.txt";
      rehras.hindiTextFile = "RehrasSahib_hindi.txt";
      rehras.composer = "Composed by: 5 Gurus";
      rehras.punjabiName = "ਰਹਿਰਾਸ ਸਾਹਿਬ";
      rehras.imageRes = R.drawable.rehrassahib;
	  rehras.audioUrl = "https://media.example/nitnem/RehraasSahib.mp3";
	  rehras.imageUrl = "https://media.example/nitnem/Android/RehrasSahib.jpg";
      baniById.put(BaniId.REHRAS_SAHIB, rehras);
      Bani anand = new Bani();
      anand.title = "Anand Sahib";
      anand.hindiName = "अनंदु साहिब";
      anand.key = "anandsahib";
      anand.available = 1;
      anand.pages = 24;
      anand.textFile = "AnandSahib.txt";
      anand.hindiTextFile = "AnandSahib_hindi.txt";
      anand.composer = "Composed by: Guru Amar Das Ji";
      anand.punjabiName = "ਅਨੰਦ ਸਾਹਿਬ";
      anand.imageRes = R.drawable.anandsahib;
	  anand.audioUrl = "https://media.example/nitnem/anandsahib.mp3";
	  anand.imageUrl = "https://media.example/nitnem/Android/AnandSahib.jpg";
      baniById.put(BaniId.ANAND_SAHIB, anand);
      Bani kirtanSohila = new Bani();
      kirtanSohila.title = "Kirtan Sohila";
      kirtanSohila.hindiName = "कीर्तन सोहिला";
      kirtanSohila.key = "kirtansohila";
      kirtanSohila.available = 1;
      kirtanSohila.pages = 7;
      kirtanSohila.textFile = "KirtanSohilla.txt";
      kirtanSohila.hindiTextFile = "KirtanSohilla_hindi.txt";
      kirtanSohila.composer = "Composed by: 3 Gurus";
      kirtanSohila.punjabiName = "ਕੀਰਤਨ ਸੋਹਿਲਾ";
      kirtanSohila.imageRes = R.drawable.kirtansohila;
	  kirtanSohila.audioUrl = "https://media.example/nitnem/KirtanSohila.mp3";
	  kirtanSohila.imageUrl = "https://media.example/nitnem/Android/KirtanSohila.jpg";
      baniById.put(BaniId.KIRTAN_SOHILA, kirtanSohila);
      Bani ardas = new Bani();
      ardas.title = "Ardas";
      ardas.hindiName = "अरदास";
      ardas.key = "ardaas";
      ardas.available = 1;
      ardas.pages = 5;
      ardas.textFile = "Ardas.txt";
      ardas.hindiTextFile = "Ardas_hindi.txt";
      ardas.composer = "";
      ardas.punjabiName = "ਅਰਦਾਸ";
      ardas.imageRes = R.drawable.ardaas;
	  ardas.audioUrl = "https://media.example/nitnem/Ardas.mp3";
	  ardas.imageUrl = "https://media.example/nitnem/Android/Ardaas.png";
      baniById.put(BaniId.ARDAS, ardas);
      Bani sukhmani = new Bani();
      sukhmani.title = "Sukhmani Sahib";
      sukhmani.hindiName = "";
      sukhmani.key = "sukhmanisahib";
      sukhmani.available = 1;
      // At 144, this is the largest page count in the catalog. Aarti, Baareh Maahaa and Basant Ki
      // Vaar are given 0.
      sukhmani.pages = 144;
      sukhmani.textFile = "SukhmaniSahib.txt";
      sukhmani.composer = "Composed by: Guru Arjan Dev Ji";
      sukhmani.punjabiName = "ਸੁਖਮਨੀ ਸਾਹਿਬ";
      sukhmani.imageRes = R.drawable.sukhmanisahib;
	  sukhmani.audioUrl = "https://media.example/nitnem/SukhmaniSahib.mp3";
	  sukhmani.imageUrl = "https://media.example/nitnem/Android/SukhmaniSahib.png";
      baniById.put(BaniId.SUKHMANI_SAHIB, sukhmani);
      Bani aarti = new Bani();
      aarti.title = "Aarti";
      aarti.hindiName = "";
      aarti.key = "";
      aarti.available = 1;
      aarti.pages = 0;
      aarti.textFile = "Aarti.txt";
      aarti.composer = "Composed by: Guru Nanak Dev Ji";
      aarti.punjabiName = "ਆਰਤੀ";
      aarti.imageRes = R.drawable.aarti;
	  aarti.audioUrl = "https://media.example/nitnem/Aarti.mp3";
	  aarti.imageUrl = "https://media.example/nitnem/Android/Aarti.jpg";
      // Stored under the AARTI_SAHIB key at position 10.
      baniById.put(BaniId.AARTI_SAHIB, aarti);
      Bani baarehMaaha = new Bani();
      baarehMaaha.title = "Baareh Maahaa";
      baarehMaaha.hindiName = "बारह माहा";
      baarehMaaha.key = "";
      baarehMaaha.available = 1;
      baarehMaaha.pages = 0;
      baarehMaaha.textFile = "BaarehMaaha.txt";
      baarehMaaha.hindiTextFile = "BaarehMaaha_hindi.txt";
      baarehMaaha.composer = "";
      baarehMaaha.punjabiName = "ਬਾਰਹ ਮਾਹਾ";
      baarehMaaha.imageRes = R.drawable.baarehmaaha;
	  baarehMaaha.audioUrl = "https://media.example/nitnem/BarahMaha.mp3";
	  baarehMaaha.imageUrl = "https://media.example/nitnem/Android/BaarehMaaha.jpg";
      baniById.put(BaniId.BAAREH_MAAHA, baarehMaaha);
      Bani basantKiVaar = new Bani();
      basantKiVaar.title = "Basant Ki Vaar";
      basantKiVaar.hindiName = "";
      basantKiVaar.key = "";
      // Basant Ki Vaar is the only entry with available set to 0. It is still put into the map, so
      // getBaniAt(12) and selectBani(12) return it like any other entry.
      basantKiVaar.available = 0;
      basantKiVaar.pages = 0;
      basantKiVaar.textFile = "BasantKiVaar.txt";
      basantKiVaar.composer = "Composed by: Guru Arjan Dev Ji";
      basantKiVaar.punjabiName = "ਬਸੰਤ ਕੀ ਵਾਰ";
      basantKiVaar.imageRes = R.drawable.basantkivaar;
	  basantKiVaar.audioUrl = "https://media.example/nitnem/BasantKiVaar.mp3";
	  basantKiVaar.imageUrl = "https://media.example/nitnem/Android/BasantKiVaar.jpeg";
      // Last put, at position 12. The map ends with thirteen entries, so getBaniAt(13) and higher
      // return null.
      baniById.put(BaniId.BASANT_KI_VAAR, basantKiVaar);
   }

   /**
    * Returns 0 when the preference is absent or reading it throws, so callers cannot tell a stored
    * 0 from no value. The file name must match the one in writeIntPref.
    */
   private static int readIntPref(Context context, String propertyName) {
      int tmpValue = 0;

      try {
         // MODE_PRIVATE keeps the file to this app. writeIntPref opens the same file name, so
         // values written there are read back here.
         SharedPreferences e = context.getSharedPreferences("PathTextSharedPreferences", Context.MODE_PRIVATE);
         tmpValue = e.getInt(propertyName, 0);
      } catch (Exception ex) {
         Log.v("SikhNitnem", ex.getMessage());
      }

      return tmpValue;
   }

   /**
    * Case numbers must match the insertion order in the constructor so that selectBani(i) picks
    * the same bani as getBaniAt(i). An index outside 0 to 12 returns early and leaves selectedBani
    * unchanged. A valid index requires baniById to be set, or baniById.get throws.
    */
   public static void selectBani(int index) {
	   Bani.BaniId id;
      // For example, selectBani(5) picks REHRAS_SAHIB. That is the sixth put in the constructor,
      // so getBaniAt(5) returns the same object.
      switch(index) {
      case 0:
         id = BaniId.JAPJI_SAHIB;
         break;
      case 1:
         id = BaniId.JAAP_SAHIB;
         break;
      case 2:
         id = BaniId.TAV_PRASAD_SAVAIYE;
         break;
      case 3:
         id = BaniId.SHABAD_HAZAARAI;
         break;
      case 4:
         id = BaniId.CHAUPAI_SAHIB;
         break;
      case 5:
         id = BaniId.REHRAS_SAHIB;
         break;
      case 6:
         id = BaniId.ANAND_SAHIB;
         break;
      case 7:
         id = BaniId.KIRTAN_SOHILA;
         break;
      case 8:
         id = BaniId.ARDAS;
         break;
      case 9:
         id = BaniId.SUKHMANI_SAHIB;
         break;
      case 10:
         id = BaniId.AARTI_SAHIB;
         break;
      case 11:
         id = BaniId.BAAREH_MAAHA;
         break;
      case 12:
         id = BaniId.BASANT_KI_VAAR;
         break;
      default:
         return;
      }

      // The lookup reads the map the constructor built. If the map is null at this point, the call
      // throws.
      selectedBani = baniById.get(id);
   }

   public static void loadFontSize(Context context) {
      // readIntPref returns 0 both for a missing key and for a read failure. Either way the size
      // falls back to 28, so a stored 0 can never take effect. Storing 32 loads 32.
      fontSize = readIntPref(context, "PATHFONTSIZE");
      if(fontSize == 0) {
         fontSize = 28;
      }

   }

   /**
    * commit writes to disk on the calling thread, and its boolean result is ignored. Any exception
    * is swallowed, so on failure the old value stays and the caller is not told.
    */
   public static void writeIntPref(Context context, String propertyName, int value) {
      try {
         SharedPreferences e = context.getSharedPreferences("PathTextSharedPreferences", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = e.edit();
         editor.putInt(propertyName, value);
         editor.commit();
      } catch (Exception ignored) {
      }

   }

   // Returns the bani at the given position in insertion order, or null if out of range.
   public static Bani getBaniAt(int pos) {
	  // Finds the position by walking the entries from the start, so the cost grows with pos.
	  Iterator<Map.Entry<Bani.BaniId, Bani>> entries = baniById.entrySet().iterator();

      // With pos 2, the loop returns the third entry, Tav Prasad Savaiye. A negative pos or one of
      // 13 or more never matches, so the loop runs out and the method returns null.
      for(int i = 0; entries.hasNext(); ++i) {
    	  Map.Entry<Bani.BaniId, Bani> e = entries.next();
    	  Bani b = e.getValue();
         if(i == pos) {
            return b;
         }
      }

      return null;
   }

   public static void loadLanguage(Context context) {
      // Unlike loadFontSize, there is no fallback: a missing key, a read failure and a stored 0
      // all give 0.
      language = readIntPref(context, "SELECTEDLANGUAGE");
   }

   /**
    * Only delegates to MultiDexApplication. The catalog is built in the constructor, not here.
    */
   @Override
   public void onCreate() {
      super.onCreate();
   }
}
