/*
 * Maps the app's integer game codes to display resources and labels: the menu order and its
 * thumbnails, small icons for lists and notifications, names, colours, header images and short
 * prize-category text. Each lookup takes one of the codes declared below, or one of the extra menu
 * codes 999, 998 and 997. When a code has no case, the lookup returns a fixed fallback or leaves
 * the view as it was. mJuego and mThumbIds are parallel arrays and must be read with the same
 * index. Two helpers build Intents, one that reopens TableLotoLuck and one for a share chooser.
 * Apart from the debug flag, no state is shared between calls.
 */
package com.pelnelio.droid21;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

/**
 * Every member is static except getColor and the field P, so getColor is the only lookup that
 * needs a Util instance to be called.
 */
public class Util  {

   /**
    * Log tag for the debug output at the start of dimeCategoria.
    */
   private static final String TAG = "Util";
   /**
    * Debug switch. While it is false, the three Log.d calls in dimeCategoria are skipped and their
    * message strings are never built.
    */
   private static  boolean D= false;
   
   // Game codes in menu order; 999 = others, 998 = notifications, 997 = scan
   public static Integer[]  mJuego  = {
         Util.BonoLoto,
         Util.Primitiva,      
         Util.GordoPrimitiva,
         Util.Euromillones,  
         Util.LoteriaNacional,   
         Util.Quiniela, 
         Util.Quinigol,
         Util.QuíntuplePlus,
         Util.Lototurf,
         Util.Lotto649,
         Util.ONCEOrdinario,
         Util.CuponazoONCE,
         Util.ONCEfinsemana,
         Util.Siete39,
         Util.Trio,
         Util.Super10,
         Util.Super11,
         Util.EuroJackpot,
         999,
         998,
         997
        
   };
  
   /**
    * Thumbnail drawables for the menu, parallel to mJuego. Both arrays hold 21 entries, and entry
    * i here is the image for game code mJuego[i]. For example, index 0 pairs BonoLoto with
    * logo_bonoloto and index 20 pairs 997 with scan. Adding, removing or reordering an entry in
    * one array needs the same change in the other, or every later image lands on the wrong game.
    */
   public static Integer[]  mThumbIds = {
      R.drawable.logo_bonoloto   ,   
      R.drawable.logo_primitiva  ,   
      R.drawable.logo_gordo      , 
      R.drawable.logo_euromillones  ,
      R.drawable.logo_loteria    ,   
      R.drawable.logo_quiniela   ,
      R.drawable.logo_quinigol   ,
      R.drawable.logo_quintuple  ,
      R.drawable.logo_lototurf   ,
      R.drawable.lotcat          ,
      R.drawable.cupon_diario    ,
      R.drawable.cuponazo        ,
      R.drawable.supercupon_finsemana,
      R.drawable.logo739         ,
      R.drawable.logotrio        ,
      R.drawable.logosuper10     ,
      R.drawable.logosuperonce   ,
      R.drawable.logo_eurojackpot,
      R.drawable.extraordinario  ,     
      R.drawable.logo_notif      ,
      R.drawable.scan
   };
   
  
  
   /**
    * Game codes used by every lookup below. The values are not contiguous: 5 to 8 and 23 to 26
    * have no name here. Their numeric order also differs from the menu order in mJuego, and the
    * code uses them only as keys. They have package access, while the menu codes 999, 998 and 997
    * appear only as bare literals.
    */
   static final int NoJuego         = 0;
   static final int Primitiva       = 1;
   static final int BonoLoto        = 2;
   static final int GordoPrimitiva  = 3;
   static final int Lotto649        = 4;
   static final int LoteriaNacional = 9;
   static final int ONCEOrdinario   = 10;
   static final int CuponazoONCE    = 11;
   static final int ONCEfinsemana   = 12;
   static final int Quiniela        = 13;
   static final int Euromillones    = 14;
   /**
    * ElCombo has cases in several lookups but is not listed in mJuego.
    */
   static final int ElCombo         = 15;
   static final int Lototurf        = 16;
   static final int QuíntuplePlus   = 17;
   static final int Quinigol        = 18;
   static final int Siete39         = 19;
   static final int Trio            = 20;
   static final int Super10         = 21;
   static final int Super11         = 22;
   static final int EuroJackpot     = 27;

   private boolean P = false;
   
   
    /**
     * Returns the drawable ID of the notification icon for a game code. NoJuego, ElCombo and 999
     * map to estrella_notif explicitly. Several games share an image: the three ONCE codes use
     * once_notif, and Lototurf and QuíntuplePlus use hipica_notif. EuroJackpot returns
     * logo_eurojackpot, the same drawable as its mThumbIds entry.
     */
    public    static int getIconNotificacion(int posicion) {
       
        // The initial value is the fallback, because the switch has no default. Codes such as 998,
        // 997 or an unnamed value like 5 therefore return estrella_notif.
        int imagen = R.drawable.estrella_notif;
      
        switch (posicion) { 
           case Util.NoJuego       : imagen= R.drawable.estrella_notif;     break;
           case Util.Primitiva     : imagen= R.drawable.primitiva_notif;    break;
           case Util.BonoLoto      : imagen= R.drawable.bonoloto_notif;     break;
           case Util.GordoPrimitiva: imagen= R.drawable.elgordo_notif;      break;
           case Util.Lotto649      : imagen= R.drawable.lotcat_notif;       break;
           case Util.Euromillones  : imagen= R.drawable.euromillones_notif; break;  
           case Util.LoteriaNacional: imagen=R.drawable.lot_nacional_notif; break;
           case Util.ElCombo       : imagen= R.drawable.estrella_notif;     break;
           case Util.Quiniela      : imagen=R.drawable.quiniela_notif;      break; 
           case Util.ONCEOrdinario : imagen=R.drawable.once_notif;          break;
           case Util.CuponazoONCE  : imagen=R.drawable.once_notif;          break;
           case Util.ONCEfinsemana : imagen=R.drawable.once_notif;          break;
           case Util.Siete39       : imagen=R.drawable.logo739_notif;       break;
           case Util.Trio          : imagen=R.drawable.logotrio_notif;       break;
           case Util.Super10       : imagen=R.drawable.logosuper10_notif;   break;
           case Util.Super11       : imagen=R.drawable.logosuperonce_notif; break;
           case Util.QuíntuplePlus : imagen=R.drawable.hipica_notif;        break;
           case Util.Lototurf      : imagen=R.drawable.hipica_notif;        break;
           case Util.Quinigol      : imagen=R.drawable.result_quinigol_notif;break;
           case Util.EuroJackpot   : imagen=R.drawable.logo_eurojackpot ;   break;
           case 999                : imagen=R.drawable.estrella_notif ;    break;
           
           
        }
       return imagen;
    } 
   
   
   /**
    * Same pattern as getIconNotificacion, but for the _30 list icons. Quinigol is the one game
    * whose icon, result_quinigol, has no _30 suffix. posicion is compared with game codes, not
    * with indexes into mJuego: getIcon(0) returns the star, while mJuego[0] is BonoLoto.
    */
   public    static int getIcon(int posicion) {
       
      // Fallback for NoJuego, ElCombo and 999, and for every code without a case, including 998
      // and 997.
      int imagen = R.drawable.estrella;
    
      switch (posicion) { 
         case Util.NoJuego        : imagen= R.drawable.estrella;          break;
         case Util.Primitiva      : imagen= R.drawable.primitiva_30;      break;
         case Util.BonoLoto       : imagen= R.drawable.bonoloto_30;       break;
         case Util.GordoPrimitiva : imagen= R.drawable.elgordo_30;        break;
         case Util.Lotto649       : imagen= R.drawable.lotcat_30;         break;
         case Util.Euromillones   : imagen= R.drawable.euromillones_30;   break;   
         case Util.Quiniela       : imagen= R.drawable.quiniela_30;       break;
         case Util.LoteriaNacional: imagen=R.drawable.lot_nacional_30;    break;
         case Util.ElCombo        : imagen= R.drawable.estrella;          break;         
         case Util.ONCEOrdinario  : imagen=R.drawable.once_30;            break;
         case Util.CuponazoONCE   : imagen=R.drawable.once_30;            break;
         case Util.ONCEfinsemana  : imagen=R.drawable.once_30;            break;
         case Util.Lototurf       : imagen=R.drawable.hipica_30;          break;
         case Util.QuíntuplePlus  : imagen=R.drawable.hipica_30;          break;
         case Util.Quinigol       : imagen=R.drawable.result_quinigol;    break;
         case Util.Siete39        : imagen=R.drawable.logo739_30;         break;
         case Util.Trio           : imagen=R.drawable.logotrio_30;        break;
         case Util.Super10        : imagen=R.drawable.logosuper10_30;     break;
         case Util.Super11        : imagen=R.drawable.logosuperonce_30;   break;
         case Util.EuroJackpot    : imagen=R.drawable.logo_eurojackpot_30;    break;
         case 999                 : imagen=R.drawable.estrella ;    break;
        
         
      }
     return imagen;
  } 
   

   
  /**
   * Returns the display name for a game code, including the menu entries 999, 998 and 997. NoJuego
   * and any code without a case both give the empty string, so the result cannot tell them apart.
   * The names are fixed literals, so they do not change with the device language.
   */
  public static String getTexto(int posicion) {

     String texto="";
     switch (posicion) { 
        case Util.NoJuego             : texto=""; break;
        case Util.Primitiva           : texto="Primitiva"; break;
        case Util.BonoLoto            : texto="BonoLoto"; break;
        case Util.GordoPrimitiva      : texto="El Gordo"; break;
        case Util.Lotto649            : texto="Lotto 6/49"; break;
        case Util.Euromillones        : texto="Euromillones"; break;   
        case Util.LoteriaNacional     : texto="Lotería"; break;
        case Util.ElCombo             : texto="El Combo"; break;
        case Util.ONCEOrdinario       : texto="Cupon Diario"; break;
        case Util.CuponazoONCE        : texto="Cuponazo"; break;
        case Util.ONCEfinsemana       : texto="Fin Semana"; break;
        case Util.Quiniela            : texto="Quiniela"; break;
        case Util.Lototurf            : texto="lototurf"; break;
        case Util.QuíntuplePlus       : texto="Quintuple"; break;
        case Util.Quinigol            : texto="Quinigol"; break;
        case Util.Siete39             : texto="7/39"; break;
        case Util.Trio                : texto="Trio"; break;
        case Util.Super10             : texto="Super 10"; break;
        case Util.Super11             : texto="SuperOnce"; break;
        case Util.EuroJackpot         : texto="EuroJackpot"; break;
        case 999                      : texto="Otros";break;
        case 998                      : texto="Notificaciones";break;
        case 997                      : texto="Escanear";break;
        
     }
   
  return texto;
} 
   
   
   /**
    * Builds, but does not start, an Intent for TableLotoLuck; the caller has to start it.
    */
   public static Intent createIntent(Context context) {

      Intent intent = new Intent(context, TableLotoLuck.class);
      // With FLAG_ACTIVITY_CLEAR_TOP, if TableLotoLuck already runs in the task, Android finishes
      // the activities above it and brings it to the top.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     
      
      return intent;
    }
   
   /**
    * Puts an ACTION_SEND intent inside a system chooser with a fixed Spanish title, so the user
    * picks the target app each time. asunto becomes the subject and cuerpo the body. Both must be
    * non-null, because toString is called on each and a null throws NullPointerException before
    * any intent is returned.
    */
   public static  Intent createShareIntent(String asunto ,String cuerpo) {
     
      Intent intent = new Intent(Intent.ACTION_SEND);
      // The text/plain type lets any app that accepts plain text appear in the chooser.
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, asunto.toString());
      intent.putExtra(Intent.EXTRA_TEXT, cuerpo.toString());
      
      // createChooser returns a new Intent that carries the send intent as an extra. The object
      // returned is therefore the chooser, not the ACTION_SEND intent built above.
      intent =  Intent.createChooser(intent, "Selecciona una opcion para compartir los resultados");
      
      return intent;
    }

   
  /**
   * Returns a colour resource ID, not an ARGB value, so it has to be resolved through Resources
   * before use. EuroJackpot shares SuperOnce with Super11, and 999 gets Extraordinarios.
   */
  public int getColor(int seleccion) {
      
     // The switch has a default, so every path overwrites this value. NoJuego, 998, 997 and any
     // unnamed code end up with defecto.
     int color=R.color.SuperOnce;
     
     switch (seleccion) { 
          case Super11        : color=  R.color.SuperOnce;break;
          case Primitiva      : color=  R.color.Primitiva;break;   
          case BonoLoto       : color=  R.color.BonoLoto;break;
          case  GordoPrimitiva: color=  R.color.Gordo;break;            
          case Euromillones   : color=  R.color.Euromillones;break;
          case LoteriaNacional: color=  R.color.LoteriaNacional;break;
          case QuíntuplePlus  : color=  R.color.QuintuplePlus;break;
          case Lototurf       : color=  R.color.Lototurf;break;
          case Siete39        : color=  R.color.Loto739;break;
          case Trio           : color=  R.color.Trio;break;
          case Quiniela       : color=  R.color.Quiniela;break;
          case Quinigol       : color=  R.color.Quinigol;break;
          case ElCombo        : color=  R.color.ElCombo;break;
          case Super10        : color=  R.color.Super10;break;
          case Lotto649       : color=  R.color.Lotto649;break;
          case ONCEOrdinario  : color=  R.color.ONCEOrdinario;  break;
          case ONCEfinsemana  : color=  R.color.ONCEfinsemana;   break;
          case EuroJackpot    : color=  R.color.SuperOnce;   break;
          case CuponazoONCE   : color=  R.color.Cuponazo;   break;
          case 999            : color=  R.color.Extraordinarios;   break;
          default             : color=  R.color.defecto;    

      }
   return color;
   }   
  
  
  /**
   * Sets a game's header image on im. Each check is a separate if rather than an else-if, but the
   * codes are distinct, so at most one matches. For a code with no check (NoJuego, ElCombo, 999,
   * 998, 997 or any other) the view keeps the image it already had. im can even be null in that
   * case without an exception. The long argument is widened before comparison, so 2L matches
   * BonoLoto.
   */
  public static void setImageIcon(ImageView im,long seleccion)
  {
    
     if (seleccion == BonoLoto)               im.setImageResource(R.drawable.result_bnl);
     if (seleccion == Primitiva)              im.setImageResource(R.drawable.result_primi);
     
     if (seleccion == GordoPrimitiva)         im.setImageResource(R.drawable.result_gordo);
     if (seleccion == Euromillones)           im.setImageResource(R.drawable.result_eurom);
     if (seleccion == Lototurf)               im.setImageResource(R.drawable.result_lototurf);
     if (seleccion == QuíntuplePlus)          im.setImageResource(R.drawable.result_qplus);
     if (seleccion == Quiniela)               im.setImageResource(R.drawable.result_quini);
     if (seleccion == Quinigol)               im.setImageResource(R.drawable.result_qngol);
     // The three ONCE games use the variant-2 header drawables here.
     if (seleccion == ONCEOrdinario)          im.setImageResource(R.drawable.cabecera_once_diario2);
     
     if (seleccion == CuponazoONCE)           im.setImageResource(R.drawable.cabecera_once_cuponazo2);
       if (seleccion == ONCEfinsemana)        im.setImageResource(R.drawable.cabecera_once_finsemana2); 
     if (seleccion == Lotto649)               im.setImageResource(R.drawable.lotcat); 
     if (seleccion ==Siete39)                 im.setImageResource(R.drawable.logo739); 
     if (seleccion ==Trio)                    im.setImageResource(R.drawable.logotrio); 
     if (seleccion ==Super10)                 im.setImageResource(R.drawable.logosuper10);
     if (seleccion ==Super11)                 im.setImageResource(R.drawable.logosuperonce);
      if (seleccion ==EuroJackpot)            im.setImageResource(R.drawable.logo_eurojackpot);

     // LoteriaNacional gets decimotipo2 here, where setImageIcon2 uses decimo.
     if (seleccion == LoteriaNacional)        im.setImageResource(R.drawable.decimotipo2);
      
  }
  
  
  /**
   * Same checks and fallback as setImageIcon. The only differences are the three ONCE headers,
   * which use the variant-3 drawables, and LoteriaNacional, which gets decimo instead of
   * decimotipo2.
   */
  public static void setImageIcon2(ImageView im,long seleccion)
  {
     
     if (seleccion == BonoLoto)               im.setImageResource(R.drawable.result_bnl);
     if (seleccion == Primitiva)              im.setImageResource(R.drawable.result_primi);
     
     if (seleccion == GordoPrimitiva)         im.setImageResource(R.drawable.result_gordo);
     if (seleccion == Euromillones)           im.setImageResource(R.drawable.result_eurom);
     if (seleccion == Lototurf)               im.setImageResource(R.drawable.result_lototurf);
     if (seleccion == QuíntuplePlus)          im.setImageResource(R.drawable.result_qplus);
     if (seleccion == Quiniela)               im.setImageResource(R.drawable.result_quini);
     if (seleccion == Quinigol)               im.setImageResource(R.drawable.result_qngol);
     if (seleccion == ONCEOrdinario)          im.setImageResource(R.drawable.cabecera_once_diario3);     
     if (seleccion == CuponazoONCE)           im.setImageResource(R.drawable.cabecera_once_cuponazo3);
    if (seleccion == ONCEfinsemana)           im.setImageResource(R.drawable.cabecera_once_finsemana3); 
    if (seleccion == Lotto649)                im.setImageResource(R.drawable.lotcat); 
    if (seleccion ==Siete39)                  im.setImageResource(R.drawable.logo739); 
    if (seleccion ==Trio)                     im.setImageResource(R.drawable.logotrio); 
    if (seleccion ==Super10)                  im.setImageResource(R.drawable.logosuper10);
    if (seleccion ==Super11)                  im.setImageResource(R.drawable.logosuperonce);
    if (seleccion ==EuroJackpot)              im.setImageResource(R.drawable.logo_eurojackpot);

    if (seleccion == LoteriaNacional)         im.setImageResource(R.drawable.decimo);
     
  }
  
  /**
   * Sets the same drawable as setImageIcon2 for every listed code. The two methods are separate
   * copies, so a new game or a changed image needs a line in each.
   */
  public static void setImageIconEstadisticas(ImageView im,long seleccion)
  {
     
     if (seleccion == BonoLoto)               im.setImageResource(R.drawable.result_bnl);
     if (seleccion == Primitiva)              im.setImageResource(R.drawable.result_primi);
     
     if (seleccion == GordoPrimitiva)         im.setImageResource(R.drawable.result_gordo);
     if (seleccion == Euromillones)           im.setImageResource(R.drawable.result_eurom);
     if (seleccion == Lototurf)               im.setImageResource(R.drawable.result_lototurf);
     if (seleccion == QuíntuplePlus)          im.setImageResource(R.drawable.result_qplus);
     if (seleccion == Quiniela)               im.setImageResource(R.drawable.result_quini);
     if (seleccion == Quinigol)               im.setImageResource(R.drawable.result_qngol);
     if (seleccion == ONCEOrdinario)          im.setImageResource(R.drawable.cabecera_once_diario3);     
     if (seleccion == CuponazoONCE)           im.setImageResource(R.drawable.cabecera_once_cuponazo3);
    if (seleccion == ONCEfinsemana)           im.setImageResource(R.drawable.cabecera_once_finsemana3); 
    if (seleccion == Lotto649)                im.setImageResource(R.drawable.lotcat); 
    if (seleccion ==Siete39)                  im.setImageResource(R.drawable.logo739); 
    if (seleccion ==Trio)                     im.setImageResource(R.drawable.logotrio); 
    if (seleccion ==Super10)                  im.setImageResource(R.drawable.logosuper10);
    if (seleccion ==Super11)                  im.setImageResource(R.drawable.logosuperonce);
    if (seleccion ==EuroJackpot)              im.setImageResource(R.drawable.logo_eurojackpot);
    if (seleccion == LoteriaNacional)         im.setImageResource(R.drawable.decimo);
     
  }
  
  
  /**
   * Dialog variant of the same mapping. The ONCE games use the unsuffixed cabecera_once drawables
   * and LoteriaNacional uses result_nacional. The other games get the same images as in the other
   * setImageIcon methods, and unmatched codes leave img unchanged.
   */
  public static void setImageIconDialogo(ImageView img,long seleccion)
  {
     

     if (seleccion == BonoLoto)               img.setImageResource(R.drawable.result_bnl);
     if (seleccion == Primitiva)              img.setImageResource(R.drawable.result_primi);
     
     if (seleccion == GordoPrimitiva)         img.setImageResource(R.drawable.result_gordo);
     if (seleccion == Euromillones)           img.setImageResource(R.drawable.result_eurom);
     if (seleccion == Lototurf)               img.setImageResource(R.drawable.result_lototurf);
     if (seleccion == QuíntuplePlus)          img.setImageResource(R.drawable.result_qplus);
     if (seleccion == Quiniela)               img.setImageResource(R.drawable.result_quini);
     if (seleccion == Quinigol)               img.setImageResource(R.drawable.result_qngol);
     if (seleccion == ONCEOrdinario)          img.setImageResource(R.drawable.cabecera_once_diario);
     
     if (seleccion == CuponazoONCE)           img.setImageResource(R.drawable.cabecera_once_cuponazo);
     if (seleccion == ONCEfinsemana)          img.setImageResource(R.drawable.cabecera_once_finsemana); 
     if (seleccion == Lotto649)               img.setImageResource(R.drawable.lotcat);
     if (seleccion ==Siete39)                 img.setImageResource(R.drawable.logo739); 
     if (seleccion ==Trio)                    img.setImageResource(R.drawable.logotrio); 
     if (seleccion ==Super10)                 img.setImageResource(R.drawable.logosuper10); 
     if (seleccion ==Super11)                 img.setImageResource(R.drawable.logosuperonce);
     if (seleccion ==EuroJackpot)             img.setImageResource(R.drawable.logo_eurojackpot);
     if (seleccion == LoteriaNacional)        img.setImageResource(R.drawable.result_nacional);     
  
     
  }
  
  
  /**
   * Turns a raw prize-category string into a short label, using the table for the game chosen by
   * seleccion_. Each table is a chain of exact, case-insensitive comparisons, and text that no
   * rule matches comes back unchanged. The exception is CuponazoONCE, which blanks it. Codes with
   * no case (such as Super10, Super11, ElCombo or 999) and Siete39's empty case also return
   * categoria as given. Every other case calls a method on categoria, so it must be non-null
   * there.
   */
  public static String dimeCategoria(String categoria,long seleccion_){
    
     // String concatenation prints a null categoria as "null" here, so these log lines never
     // throw.
     if(D)Log.d(TAG,"******************************");
     if(D)Log.d(TAG,"seleccion para categoria:"+seleccion_);
     if(D)Log.d(TAG,"categoria:"+categoria);
     
     // res starts as the input, so games without a case return the same reference untouched.
     String res=categoria;
     // The cast keeps the low 32 bits of the long. All game codes fit in an int, so 16L becomes 16
     // and selects Lototurf.
     int seleccion = (int) seleccion_;
     switch (seleccion){
     
       // Lototurf: "1" to "7" become ordinal labels with the match count and whether the horse
       // matched, and "8" becomes Reintegro. For example, "3" gives 3ª (5 Núm + Caballo). There is
       // no trim in this table, so " 3" with a leading space falls through unchanged.
       case Lototurf:
         
         if (categoria.equalsIgnoreCase("1"))
            res="1\u00aa (6 N\u00fam + Caballo)";
         else if (categoria.equalsIgnoreCase("2"))
           res="2\u00aa (6 N\u00fam)";
         else if (categoria.equalsIgnoreCase("3"))
           res="3\u00aa (5 N\u00fam + Caballo)";
         else if (categoria.equalsIgnoreCase("4"))
           res="4\u00aa (5 N\u00fam)";
         else if (categoria.equalsIgnoreCase("5"))
           res="5\u00aa (4 N\u00fam + Caballo)";
         else if (categoria.equalsIgnoreCase("6"))
           res="6\u00aa (4 N\u00fam)";
         else if (categoria.equalsIgnoreCase("7"))
           res="7\u00aa (3 N\u00fam + Caballo)";
         else if (categoria.equalsIgnoreCase("8"))
           res="Reintegro";
         else
            res=categoria;
         break; 
       // String.replace swaps every occurrence. For example, "Premio Especial al 1" becomes "Esp
       // al 1", and text without the phrase comes back as an equal string.
       case LoteriaNacional:
         res=  categoria.replace("Premio Especial", "Esp");
       
         break;
         
       // The numbering is shifted by one. Input "1" is the special category, and input n from 2 to
       // 5 becomes the (n-1)ª label. For example, "3" gives 2ª (5 Caballos), and "6" or higher
       // passes through.
       case QuíntuplePlus:
         
         if (categoria.equalsIgnoreCase("1"))
            res="Esp (1 acertante de 1\u00aa Cat)";
         else if (categoria.equalsIgnoreCase("2"))
           res="1\u00aa (5 Caballos Gan+2º de 5ª)";
         else if (categoria.equalsIgnoreCase("3"))
           res="2\u00aa (5 Caballos)";
         else if (categoria.equalsIgnoreCase("4"))
           res="3\u00aa (4 Caballos +2º de 5ªCarrera)";
         else if (categoria.equalsIgnoreCase("5"))
           res="4\u00aa (4 Caballos)";
         else
            res=categoria;
         break;
       // EuroJackpot: after trimming, categories 1 to 9 match either as plain digits or with the
       // ordinal sign, but 10 to 13 match only with the sign. So " 10ª " gives 10ª 3 + 0, while
       // "10" finds no rule. Each label pairs two match counts, e.g. 4 + 1, and the 3ª label keeps
       // a trailing space.
       case EuroJackpot:

          if (categoria.trim().equalsIgnoreCase("1\u00aa")||categoria.trim().equalsIgnoreCase("1"))
             res="1\u00aa 5 + 2";
          else if (categoria.trim().equalsIgnoreCase("2\u00aa")||categoria.trim().equalsIgnoreCase("2"))
             res="2\u00aa 5 + 1";
          else if (categoria.trim().equalsIgnoreCase("3\u00aa")||categoria.trim().equalsIgnoreCase("3"))
             res="3\u00aa 5 + 0 ";
          else if (categoria.trim().equalsIgnoreCase("4\u00aa")||categoria.trim().equalsIgnoreCase("4"))
             res="4\u00aa 4 + 2";
          else if (categoria.trim().equalsIgnoreCase("5\u00aa")||categoria.trim().equalsIgnoreCase("5"))
             res="5\u00aa 4 + 1";
         else if (categoria.trim().equalsIgnoreCase("6\u00aa")||categoria.trim().equalsIgnoreCase("6"))
            res="6\u00aa 4 + 0";
         else if (categoria.trim().equalsIgnoreCase("7\u00aa")||categoria.trim().equalsIgnoreCase("7"))
            res="7\u00aa 3 + 2";
         else if (categoria.trim().equalsIgnoreCase("8\u00aa")||categoria.trim().equalsIgnoreCase("8"))
            res="8\u00aa 2 + 2";
         else if (categoria.trim().equalsIgnoreCase("9\u00aa")||categoria.trim().equalsIgnoreCase("9"))
            res="9\u00aa 3 + 1";
         else if (categoria.trim().equalsIgnoreCase("10\u00aa")){
            res="10\u00aa 3 + 0";

         }else if (categoria.trim().equalsIgnoreCase("11\u00aa")){
            res="11\u00aa 1 + 2";

         }else if (categoria.trim().equalsIgnoreCase("12\u00aa")){
            res="12\u00aa 2 + 1";

         }else if (categoria.trim().equalsIgnoreCase("13\u00aa")){
            res="13\u00aa 2 + 0";

         }
         
         else {
            // The trim applies only to the comparisons; the text that falls through is the
            // original, untrimmed categoria.
            res= categoria;
         }
         break;
         // Any category containing "__0" anywhere, case-sensitively, is shown as El último Numero;
         // everything else passes through.
         case Trio:
         if (categoria.contains("__0")){
         
             res="El último Numero";

         }else {
           res= categoria;
         }
         break;   
       // Siete39 has an empty case, so its categories pass through exactly as for a game with no
       // case.
       case Siete39:
          break;
       // Quinigol: input is the hit count, mapped in reverse order to the ordinal. "6" gives 1ª
       // and "2" gives 5ª, and anything else, such as "1", passes through. Every label ends in a
       // trailing space, which shows up if callers compare or measure the text.
       case Quinigol:
          if (categoria.equalsIgnoreCase("6"))
             res="1\u00aa (6 Aciertos) ";
          else if (categoria.equalsIgnoreCase("5"))
           res="2\u00aa (5 Aciertos ) ";
          else if (categoria.equalsIgnoreCase("4"))
           res="3\u00aa (4 Aciertos) ";
          else if (categoria.equalsIgnoreCase("3"))
           res="4\u00aa (3 Aciertos) ";
          else if (categoria.equalsIgnoreCase("2"))
           res="5\u00aa (2 Aciertos) ";
          else
              res=categoria;
         break;  
       // Same reverse mapping on hit counts: "15" gives Pleno al 15, then "14" down to "10" become
       // 1ª to 5ª. For example, "12" gives 3ª (12 Aciertos).
       case Quiniela:
          if (categoria.equalsIgnoreCase("15"))
             res="Pleno al 15";
          else if (categoria.equalsIgnoreCase("14"))
           res="1\u00aa (14 Aciertos) ";
          else if (categoria.equalsIgnoreCase("13"))
           res="2\u00aa (13 Aciertos) ";
          else if (categoria.equalsIgnoreCase("12"))
           res="3\u00aa (12 Aciertos) ";
          else if (categoria.equalsIgnoreCase("11"))
           res="4\u00aa (11 Aciertos) ";
          else if (categoria.equalsIgnoreCase("10"))
           res="5\u00aa (10 Aciertos) ";
          else
             res= categoria;
         break;
       // Euromillones: after trimming, 1 to 9 match as a plain or zero-padded digit, so "07" and
       // "7" both give 7ª 3 + 2. 10 to 13 match only as plain numbers. Unlike the EuroJackpot
       // case, the ordinal-sign form such as "2ª" is not recognised here and passes through.
       case Euromillones:
      
         if (categoria.trim().equalsIgnoreCase("01")||categoria.trim().equalsIgnoreCase("1"))
            res="1\u00aa 5 + 2";
         else if (categoria.trim().equalsIgnoreCase("02")||categoria.trim().equalsIgnoreCase("2"))
            res="2\u00aa 5 + 1";
         else if (categoria.trim().equalsIgnoreCase("03")||categoria.trim().equalsIgnoreCase("3"))
            res="3\u00aa 5 + 0 ";
         else if (categoria.trim().equalsIgnoreCase("04")||categoria.trim().equalsIgnoreCase("4"))
            res="4\u00aa 4 + 2";
         else if (categoria.trim().equalsIgnoreCase("05")||categoria.trim().equalsIgnoreCase("5"))
            res="5\u00aa 4 + 1";
        else if (categoria.trim().equalsIgnoreCase("06")||categoria.trim().equalsIgnoreCase("6"))
           res="6\u00aa 4 + 0";
        else if (categoria.trim().equalsIgnoreCase("07")||categoria.trim().equalsIgnoreCase("7"))
           res="7\u00aa 3 + 2";
        else if (categoria.trim().equalsIgnoreCase("08")||categoria.trim().equalsIgnoreCase("8"))
           res="8\u00aa 2 + 2";
        else if (categoria.trim().equalsIgnoreCase("09")||categoria.trim().equalsIgnoreCase("9"))
           res="9\u00aa 3 + 1";
        else if (categoria.trim().equalsIgnoreCase("10")){
           res="10\u00aa 3 + 0";

        }else if (categoria.trim().equalsIgnoreCase("11")){
           res="11\u00aa 1 + 2";

        }else if (categoria.trim().equalsIgnoreCase("12")){
           res="12\u00aa 2 + 1";

        }else if (categoria.trim().equalsIgnoreCase("13")){
           res="13\u00aa 2 + 0";

        }
        
        else {
           // As in EuroJackpot, unmatched input falls through untrimmed.
           res= categoria;
        }

        break;   
       // ONCEOrdinario: long prize descriptions, with the figure count spelled out or in digits,
       // shrink to short labels. For example, "A las 3 últimas cifras" and "A las tres últimas
       // cifras" both become 3 ult.cifras. The comparison ignores case but not accents or
       // surrounding spaces, so the wording must otherwise match exactly.
       case ONCEOrdinario:
           if (categoria.equalsIgnoreCase("A las cinco cifras")||categoria.equalsIgnoreCase("A las 5 cifras"))
             res="5 ult.cifras";
          else if 
             (categoria.equalsIgnoreCase("A las cuatro últimas cifras")||categoria.equalsIgnoreCase("A las 4 últimas cifras"))
              res="4 ult.cifras";
          else if
             (categoria.equalsIgnoreCase("A las tres últimas cifras")||categoria.equalsIgnoreCase("A las 3 últimas cifras"))
              res="3 ult.cifras";
          else if
             (categoria.equalsIgnoreCase("A las dos últimas cifras")||categoria.equalsIgnoreCase("A las 2 últimas cifras"))
              res="2 ult.cifras";
          else if
             (categoria.equalsIgnoreCase("A la última cifra")||categoria.equalsIgnoreCase("A la última cifra"))
              res="Ultima cifra";
          else if
             (categoria.equalsIgnoreCase("A la primera cifra"))
             res="Primera cifra";
          else if 
             (categoria.equalsIgnoreCase("A los números anterior y posterior al premiado"))
              res="Ant y Post";

          else
              res= categoria;

        break;
       // Primitiva: three input forms share one table. The first is plain codes "1" to "5" plus
       // "R". The second is ordinal codes "1ª" to "6ª", where "6ª" maps to Reintegro. The third is
       // the Joker prizes named by their trailing figures, e.g. "4 últimas cifras" becomes 4
       // ult.cifras Jok. BonoLoto and NoJuego repeat this table line for line, so any change here
       // needs the same change in both.
       case Primitiva:
          if (categoria.equalsIgnoreCase("1"))
          res="1\u00aa (6 Aciertos) ";
          else if (categoria.equalsIgnoreCase("2"))
         res="2\u00aa (5 Aciertos + C) ";
          else if (categoria.equalsIgnoreCase("3"))
         res="3\u00aa (5 Aciertos) ";
          else if (categoria.equalsIgnoreCase("4"))
         res="4\u00aa (4 Aciertos) ";
          else if (categoria.equalsIgnoreCase("5"))
         res="5\u00aa (3 Aciertos) ";
          else if (categoria.equalsIgnoreCase("R"))
         res="Reintegro";
          else if (categoria.equalsIgnoreCase("1\u00aa"))
          res="1\u00aa (6 Aciertos) ";
          else if (categoria.equalsIgnoreCase("2\u00aa"))
         res="2\u00aa (5 Aciertos + C) ";
          else if (categoria.equalsIgnoreCase("3\u00aa"))
         res="3\u00aa (5 Aciertos) ";
          else if (categoria.equalsIgnoreCase("4\u00aa"))
         res="4\u00aa (4 Aciertos) ";
          else if (categoria.equalsIgnoreCase("5\u00aa"))
         res="5\u00aa (3 Aciertos) ";
          else if (categoria.equalsIgnoreCase("6\u00aa"))
         res="Reintegro";
          else if (categoria.equalsIgnoreCase("7 cifras"))
         res="7 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("6 últimas cifras"))
         res="6 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("5 últimas cifras"))
         res="5 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("4 últimas cifras"))
         res="4 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("3 últimas cifras"))
         res="3 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("2 últimas cifras"))
         res="2 ult.cifras Jok";
          else
          res= categoria;
         break;
         // Lotto 6/49: codes "1" to "5" become the count of numbers hit, with "2" giving 5 números
         // + C. Other input passes through.
         case Lotto649:
             if (categoria.equalsIgnoreCase("1"))
                res="6 números";
               else if (categoria.equalsIgnoreCase("2"))
               res="5 números + C";
          else if (categoria.equalsIgnoreCase("3"))
             res="5 números";
          else if (categoria.equalsIgnoreCase("4"))
             res="4 números";
         else if (categoria.equalsIgnoreCase("5"))
             res="3 números";
         else
             res=categoria;
         break;
      // ONCEfinsemana: the five-figures-and-series prize is accepted in three wordings, all mapped
      // to 5 cif+serie. The other descriptions follow ONCEOrdinario's rules, except that the
      // last-figure prize matches only its spelled-out form. There are no rules for the first
      // figure or for the numbers before and after, so those texts pass through unchanged.
      case ONCEfinsemana:
          
            if 
               (categoria.equalsIgnoreCase("A las cinco cifras y serie (premio durante 25 años)")||categoria.equalsIgnoreCase("A las 5 cifras y serie (premio durante 25 años")||categoria.equalsIgnoreCase("A las 5 cifras y serie"))
               res="5 cif+serie";
            else if (categoria.equalsIgnoreCase("A las cinco cifras")||categoria.equalsIgnoreCase("A las 5 cifras"))
               res="5 ult.cifras";
            else if 
               (categoria.equalsIgnoreCase("A las cuatro últimas cifras")||categoria.equalsIgnoreCase("A las 4 últimas cifras"))
                res="4 ult.cifras";
            else if
               (categoria.equalsIgnoreCase("A las tres últimas cifras")||categoria.equalsIgnoreCase("A las 3 últimas cifras"))
                res="3 ult.cifras";
            else if
               (categoria.equalsIgnoreCase("A las dos últimas cifras")||categoria.equalsIgnoreCase("A las 2 últimas cifras"))
                res="2 ult.cifras";
            else if
               (categoria.equalsIgnoreCase("A la última cifra"))
                res="Ultima cifra";
            else
                res= categoria;
          break;
       // Keeps only categories containing "Numero adicional" (case-sensitive, written without an
       // accent) and returns them unchanged. Every other Cuponazo category becomes the empty
       // string, so callers get "" rather than the original text.
       case CuponazoONCE:
        if (categoria.contains("Numero adicional"))
           res=categoria;
        else
           res="";   
        break;
       // BonoLoto uses the same table as Primitiva, e.g. "2ª" and "2" both give 2ª (5 Aciertos +
       // C).
       case BonoLoto:
          if (categoria.equalsIgnoreCase("1"))
          res="1\u00aa (6 Aciertos) ";
          else if (categoria.equalsIgnoreCase("2"))
         res="2\u00aa (5 Aciertos + C) ";
          else if (categoria.equalsIgnoreCase("3"))
         res="3\u00aa (5 Aciertos) ";
          else if (categoria.equalsIgnoreCase("4"))
         res="4\u00aa (4 Aciertos) ";
          else if (categoria.equalsIgnoreCase("5"))
         res="5\u00aa (3 Aciertos) ";
          else if (categoria.equalsIgnoreCase("R"))
         res="Reintegro";
          else if (categoria.equalsIgnoreCase("1\u00aa"))
          res="1\u00aa (6 Aciertos) ";
          else if (categoria.equalsIgnoreCase("2\u00aa"))
          res="2\u00aa (5 Aciertos + C) ";
          else if (categoria.equalsIgnoreCase("3\u00aa"))
          res="3\u00aa (5 Aciertos) ";
          else if (categoria.equalsIgnoreCase("4\u00aa"))
          res="4\u00aa (4 Aciertos) ";
          else if (categoria.equalsIgnoreCase("5\u00aa"))
          res="5\u00aa (3 Aciertos) ";
          else if (categoria.equalsIgnoreCase("6\u00aa"))
          res="Reintegro";
          else if (categoria.equalsIgnoreCase("7 cifras"))
          res="7 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("6 últimas cifras"))
          res="6 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("5 últimas cifras"))
          res="5 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("4 últimas cifras"))
          res="4 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("3 últimas cifras"))
          res="3 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("2 últimas cifras"))
          res="2 ult.cifras Jok";
          else
          res= categoria;
         break;
       // El Gordo: codes "1" to "8" become labels with two match counts, and "9" becomes Reintegro
       // (0 + 1). The ordinal-sign and Joker forms that the Primitiva table accepts are not
       // handled here and pass through.
       case GordoPrimitiva:
          if (categoria.equalsIgnoreCase("1"))
          res="1\u00aa (5 + 1)";
          else if (categoria.equalsIgnoreCase("2"))
         res="2\u00aa (5 + 0) ";
          else if (categoria.equalsIgnoreCase("3"))
         res="3\u00aa (4 + 1) "; 
          else if (categoria.equalsIgnoreCase("4"))
         res="4\u00aa (4 + 0) ";
          else if (categoria.equalsIgnoreCase("5"))
         res="5\u00aa (3 + 1) ";
          else if (categoria.equalsIgnoreCase("6"))
         res="6\u00aa (3 + 0) ";
          else if (categoria.equalsIgnoreCase("7"))
         res="7\u00aa (2 + 1) ";
          else if (categoria.equalsIgnoreCase("8"))
         res="8\u00aa (2 + 0) ";
          else if (categoria.equalsIgnoreCase("9"))
         res="Reintegro (0 + 1) ";
          else
             res= categoria;
         break;   
       // Code 0 also uses the Primitiva table, so a category with no game attached is labelled as
       // if it were Primitiva.
       case NoJuego :
          if (categoria.equalsIgnoreCase("1"))
          res="1\u00aa (6 Aciertos) ";
          else if (categoria.equalsIgnoreCase("2"))
         res="2\u00aa (5 Aciertos + C) ";
          else if (categoria.equalsIgnoreCase("3"))
         res="3\u00aa (5 Aciertos) ";
          else if (categoria.equalsIgnoreCase("4"))
         res="4\u00aa (4 Aciertos) ";
          else if (categoria.equalsIgnoreCase("5"))
         res="5\u00aa (3 Aciertos) ";
          else if (categoria.equalsIgnoreCase("R"))
         res="Reintegro";
          else if (categoria.equalsIgnoreCase("1\u00aa"))
          res="1\u00aa (6 Aciertos) ";
          else if (categoria.equalsIgnoreCase("2\u00aa"))
         res="2\u00aa (5 Aciertos + C) ";
          else if (categoria.equalsIgnoreCase("3\u00aa"))
         res="3\u00aa (5 Aciertos) ";
          else if (categoria.equalsIgnoreCase("4\u00aa"))
         res="4\u00aa (4 Aciertos) ";
          else if (categoria.equalsIgnoreCase("5\u00aa"))
         res="5\u00aa (3 Aciertos) ";
          else if (categoria.equalsIgnoreCase("6\u00aa"))
         res="Reintegro";
          else if (categoria.equalsIgnoreCase("7 cifras"))
         res="7 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("6 últimas cifras"))
         res="6 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("5 últimas cifras"))
         res="5 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("4 últimas cifras"))
         res="4 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("3 últimas cifras"))
         res="3 ult.cifras Jok";
          else if (categoria.equalsIgnoreCase("2 últimas cifras"))
         res="2 ult.cifras Jok";
          else
          res= categoria;
         break;
         
      }
     // Every case ends in a break that reaches this return; nothing is thrown except by a null
     // categoria.
     return res;
     
  }
  
  
  
}
