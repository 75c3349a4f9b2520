package it.ncorti.gesturepaint;

public final class R {
    public static final class array {
        public static final int spinner_array=0x7f0a0000;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int screen_large=0x7f060000;
    }
    public static final class color {
        public static final int holo_blue_bright=0x7f070001;
        public static final int holo_blue_dark=0x7f070002;
        public static final int holo_blue_light=0x7f070003;
        public static final int lightgray=0x7f070000;
    }
    public static final class dimen {
        public static final int ambilwarna_hsvHeight=0x7f080000;
        public static final int ambilwarna_hsvWidth=0x7f080001;
        public static final int ambilwarna_hueWidth=0x7f080002;
        public static final int ambilwarna_spacer=0x7f080003;
    }
    public static final class drawable {
        public static final int ambilwarna_arrow_down=0x7f020000;
        public static final int ambilwarna_arrow_right=0x7f020001;
        public static final int ambilwarna_cursor=0x7f020002;
        public static final int ambilwarna_hue=0x7f020003;
        public static final int ambilwarna_target=0x7f020004;
        public static final int back=0x7f020005;
        public static final int carbon=0x7f020006;
        public static final int color=0x7f020007;
        public static final int color_help=0x7f020008;
        public static final int fuzzy=0x7f020009;
        public static final int fuzzy_en=0x7f02000a;
        public static final int fuzzy_help=0x7f02000b;
        public static final int gesture=0x7f02000c;
        public static final int gesture_help=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int move=0x7f020010;
        public static final int move_blue=0x7f020011;
        public static final int move_en=0x7f020012;
        public static final int move_help=0x7f020013;
        public static final int multi=0x7f020014;
        public static final int multi_en=0x7f020015;
        public static final int multi_help=0x7f020016;
        public static final int newico=0x7f020017;
        public static final int newico_help=0x7f020018;
        public static final int pen=0x7f020019;
        public static final int pen_en=0x7f02001a;
        public static final int pen_help=0x7f02001b;
        public static final int pent=0x7f02001c;
        public static final int preference=0x7f02001d;
        public static final int preference_help=0x7f02001e;
        public static final int quad=0x7f02001f;
        public static final int redo=0x7f020020;
        public static final int redo_dis=0x7f020021;
        public static final int redo_help=0x7f020022;
        public static final int row=0x7f020023;
        public static final int rubber=0x7f020024;
        public static final int rubber_en=0x7f020025;
        public static final int rubber_help=0x7f020026;
        public static final int save=0x7f020027;
        public static final int save_help=0x7f020028;
        public static final int settings=0x7f020029;
        public static final int settings_help=0x7f02002a;
        public static final int share=0x7f02002b;
        public static final int share_help=0x7f02002c;
        public static final int star=0x7f02002d;
        public static final int star_en=0x7f02002e;
        public static final int star_help=0x7f02002f;
        public static final int terg=0x7f020030;
        public static final int terg_en=0x7f020031;
        public static final int terg_help=0x7f020032;
        public static final int undo=0x7f020033;
        public static final int undo_dis=0x7f020034;
        public static final int undo_help=0x7f020035;
    }
    public static final class id {
        public static final int PhoneImageGrid=0x7f0c000c;
        public static final int ambilwarna_cursor=0x7f0c0007;
        public static final int ambilwarna_dialogView=0x7f0c0003;
        public static final int ambilwarna_state=0x7f0c0009;
        public static final int ambilwarna_target=0x7f0c0008;
        public static final int ambilwarna_viewContainer=0x7f0c0004;
        public static final int ambilwarna_viewHue=0x7f0c0006;
        public static final int ambilwarna_viewSatBri=0x7f0c0005;
        public static final int ambilwarna_warnaBaru=0x7f0c000b;
        public static final int ambilwarna_warnaLama=0x7f0c000a;
        public static final int buttonApply=0x7f0c002e;
        public static final int buttonCreate=0x7f0c0024;
        public static final int buttonabout=0x7f0c0013;
        public static final int buttondraw=0x7f0c0015;
        public static final int buttonexit=0x7f0c000e;
        public static final int buttongallery=0x7f0c0014;
        public static final int buttonhelpgesture=0x7f0c000f;
        public static final int buttonstart=0x7f0c0016;
        public static final int coloricon=0x7f0c0031;
        public static final int customPaint=0x7f0c001a;
        public static final int fuzzyicon=0x7f0c003b;
        public static final int gestbitmap=0x7f0c0017;
        public static final int gestname=0x7f0c0018;
        public static final int gestureOverlay=0x7f0c0011;
        public static final int gestureicon=0x7f0c0035;
        public static final int imagePen=0x7f0c0025;
        public static final int layout_root=0x7f0c0000;
        public static final int linearlayoutgesture=0x7f0c000d;
        public static final int linearmain=0x7f0c0019;
        public static final int moveicon=0x7f0c0032;
        public static final int multiicon=0x7f0c003a;
        public static final int newicon=0x7f0c0039;
        public static final int newpaperThumbnail=0x7f0c0023;
        public static final int penicon=0x7f0c002f;
        public static final int preferenceicon=0x7f0c003e;
        public static final int radioButton3D=0x7f0c002a;
        public static final int radioButtonBlur=0x7f0c002b;
        public static final int radioButtonLandscape=0x7f0c0020;
        public static final int radioButtonNone=0x7f0c0029;
        public static final int radioButtonPortrait=0x7f0c0021;
        public static final int radioGroup=0x7f0c0028;
        public static final int radioGroupOrientation=0x7f0c001f;
        public static final int redoicon=0x7f0c0034;
        public static final int root=0x7f0c001b;
        public static final int rubbericon=0x7f0c0030;
        public static final int saveicon=0x7f0c0036;
        public static final int seekBarAlpha=0x7f0c002c;
        public static final int seekBarSize=0x7f0c0027;
        public static final int settingsicon=0x7f0c0037;
        public static final int shareicon=0x7f0c0038;
        public static final int spinner=0x7f0c001d;
        public static final int staricon=0x7f0c003d;
        public static final int switchShape=0x7f0c002d;
        public static final int tergicon=0x7f0c003c;
        public static final int text=0x7f0c0001;
        public static final int textView1=0x7f0c0010;
        public static final int textView2=0x7f0c0026;
        public static final int textViewAnteprima=0x7f0c0022;
        public static final int textViewOrientation=0x7f0c001e;
        public static final int textViewPaper=0x7f0c001c;
        public static final int undoicon=0x7f0c0033;
        public static final int versionText=0x7f0c0012;
        public static final int webtext=0x7f0c0002;
    }
    public static final class layout {
        public static final int aboutdialog=0x7f030000;
        public static final int ambilwarna_dialog=0x7f030001;
        public static final int gallery=0x7f030002;
        public static final int gesture=0x7f030003;
        public static final int gesturehelp=0x7f030004;
        public static final int home=0x7f030005;
        public static final int items_list_item=0x7f030006;
        public static final int main=0x7f030007;
        public static final int mainhelp=0x7f030008;
        public static final int newpaper=0x7f030009;
        public static final int pen=0x7f03000a;
    }
    public static final class menu {
        public static final int mainmenu=0x7f0b0000;
    }
    public static final class raw {
        public static final int gestures=0x7f050000;
    }
    public static final class string {
        public static final int AboutButton=0x7f090020;
        public static final int DrawBotton=0x7f09001e;
        public static final int ExitButton=0x7f090005;
        public static final int ExitGestureText=0x7f090004;
        public static final int GalleryButton=0x7f09001f;
        public static final int StartButton=0x7f09001d;
        public static final int abort=0x7f09001a;
        public static final int accept=0x7f090034;
        public static final int alpha=0x7f090039;
        public static final int app_name=0x7f090001;
        public static final int arrowbmp=0x7f09003b;
        public static final int attention=0x7f090022;
        public static final int close=0x7f090018;
        public static final int color=0x7f090009;
        public static final int colorhelp=0x7f09004b;
        public static final int contactbutt=0x7f090016;
        public static final int create=0x7f090032;
        public static final int cursorbmp=0x7f09003d;
        public static final int dimension=0x7f090033;
        public static final int eff3d=0x7f090036;
        public static final int effblur=0x7f090037;
        public static final int effno=0x7f090038;
        public static final int errorsend=0x7f09002a;
        public static final int exit=0x7f090019;
        public static final int exitmessage=0x7f09001b;
        public static final int exitnosave=0x7f090024;
        public static final int exitsave=0x7f090023;
        public static final int fuzzy=0x7f090013;
        public static final int fuzzy_on=0x7f090043;
        public static final int fuzzyhelp=0x7f090056;
        public static final int gestbmp=0x7f09003a;
        public static final int gesturemode=0x7f09000a;
        public static final int gesturemodehelp=0x7f09004c;
        public static final int hello=0x7f090000;
        public static final int help=0x7f090006;
        public static final int huebmp=0x7f09003c;
        public static final int image=0x7f090047;
        public static final int imageproblem=0x7f090046;
        public static final int landscape=0x7f09002f;
        public static final int movemode=0x7f09000b;
        public static final int movemodehelp=0x7f09004d;
        public static final int multi=0x7f090011;
        public static final int multi_on=0x7f090041;
        public static final int multihelp=0x7f090054;
        public static final int newpaperbmp=0x7f09003f;
        public static final int newpapermessage=0x7f090026;
        public static final int newstr=0x7f09000d;
        public static final int newstrhelp=0x7f090050;
        public static final int noredo=0x7f09002b;
        public static final int norubberchange=0x7f090045;
        public static final int nosavenewpaper=0x7f090028;
        public static final int notknown=0x7f090003;
        public static final int noundo=0x7f09002c;
        public static final int orientation=0x7f09002e;
        public static final int pen=0x7f090007;
        public static final int penbmp=0x7f090040;
        public static final int penhelp=0x7f090049;
        public static final int portrait=0x7f090030;
        public static final int pref_help=0x7f09005b;
        public static final int pref_help_summary=0x7f09005c;
        public static final int pref_immersive=0x7f09005d;
        public static final int pref_immersive_summary=0x7f09005e;
        public static final int preference=0x7f09005f;
        public static final int preference_help=0x7f090060;
        public static final int preview=0x7f090031;
        public static final int rate=0x7f090059;
        public static final int redo=0x7f090010;
        public static final int redohelp=0x7f090053;
        public static final int rubber=0x7f090008;
        public static final int rubberhelp=0x7f09004a;
        public static final int save=0x7f09000c;
        public static final int saved=0x7f090048;
        public static final int savehelp=0x7f09004e;
        public static final int savenewpaper=0x7f090027;
        public static final int sendmail=0x7f090017;
        public static final int sendmessage=0x7f090029;
        public static final int settings=0x7f09001c;
        public static final int settingshelp=0x7f09004f;
        public static final int shape=0x7f090035;
        public static final int share=0x7f09000e;
        public static final int sharehelp=0x7f090051;
        public static final int sheet=0x7f09002d;
        public static final int spinner_prompt=0x7f090021;
        public static final int star=0x7f090014;
        public static final int star_on=0x7f090042;
        public static final int starhelp=0x7f090057;
        public static final int targetbmp=0x7f09003e;
        public static final int terg=0x7f090012;
        public static final int terg_on=0x7f090044;
        public static final int terghelp=0x7f090055;
        public static final int undo=0x7f09000f;
        public static final int undohelp=0x7f090052;
        public static final int version=0x7f090002;
        public static final int verslicence=0x7f090015;
        public static final int warnmessage=0x7f090025;
        public static final int web=0x7f09005a;
        public static final int welcome=0x7f090058;
    }
    public static final class xml {
        public static final int preference=0x7f040000;
    }
}
