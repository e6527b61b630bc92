package com.torvilia.game5551;

/**自动生成的类，不要在这里进行修改 */
public final class R {
    public static final class anim {
        public static final int choicestartfromleft=0x7f040000;
        public static final int choicestartfromright=0x7f040001;
        public static final int portada=0x7f040002;
        public static final int portadados=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int antiquewhite=0x7f060001;
        public static final int black=0x7f060002;
        public static final int blue=0x7f06000c;
        public static final int brown=0x7f060013;
        public static final int chocolate=0x7f060014;
        public static final int darkgray=0x7f060022;
        public static final int darkred=0x7f06000e;
        public static final int darkturquoise=0x7f06000b;
        public static final int deeppink=0x7f06001e;
        public static final int deepskyblue=0x7f06000a;
        public static final int dodgerblue=0x7f060009;
        public static final int firebrick=0x7f06000f;
        public static final int forestgreen=0x7f060008;
        public static final int gold=0x7f060004;
        public static final int gray=0x7f060020;
        public static final int green=0x7f060005;
        public static final int greenyellow=0x7f060006;
        public static final int lawngreen=0x7f060007;
        public static final int lightgray=0x7f060021;
        public static final int lightpink=0x7f06001d;
        public static final int lightsalmon=0x7f06001f;
        public static final int magenta=0x7f06001b;
        public static final int maroon=0x7f060010;
        public static final int mediumblue=0x7f06001a;
        public static final int navy=0x7f060019;
        public static final int orange=0x7f060011;
        public static final int orangered=0x7f060012;
        public static final int orchid=0x7f060018;
        public static final int pink=0x7f06001c;
        public static final int purple=0x7f060017;
        public static final int red=0x7f06000d;
        public static final int saddlebrown=0x7f060015;
        public static final int silver=0x7f060023;
        public static final int violet=0x7f060016;
        public static final int white=0x7f060000;
        public static final int yellow=0x7f060003;
    }
    public static final class drawable {
        public static final int enter=0x7f020000;
        public static final int enter_a=0x7f020001;
        public static final int enter_b=0x7f020002;
        public static final int enter_c=0x7f020003;
        public static final int fight=0x7f020004;
        public static final int fight_a=0x7f020005;
        public static final int fight_b=0x7f020006;
        public static final int fight_c=0x7f020007;
        public static final int green_background=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int numberguessbutton1=0x7f02000a;
        public static final int numberguessbutton10=0x7f02000b;
        public static final int numberguessbutton2=0x7f02000c;
        public static final int numberguessbutton3=0x7f02000d;
        public static final int numberguessbutton4=0x7f02000e;
        public static final int numberguessbutton5=0x7f02000f;
        public static final int numberguessbutton6=0x7f020010;
        public static final int numberguessbutton7=0x7f020011;
        public static final int numberguessbutton8=0x7f020012;
        public static final int numberguessbutton9=0x7f020013;
        public static final int numberguessbuttonclear=0x7f020014;
        public static final int numberguessbuttonfight=0x7f020015;
        public static final int numberguessemptybackground=0x7f020016;
        public static final int numberguesstimer=0x7f020017;
        public static final int ojugamesbottom=0x7f020018;
        public static final int suiji=0x7f020019;
        public static final int suiji_a=0x7f02001a;
        public static final int suiji_b=0x7f02001b;
        public static final int suiji_c=0x7f02001c;
        public static final int tablebackground=0x7f02001d;
    }
    public static final class id {
        public static final int CheckBox01=0x7f090001;
        public static final int Home_Shortcut=0x7f090008;
        public static final int Home_Title=0x7f090007;
        public static final int ImageViewEnter=0x7f09000b;
        public static final int ImageViewFight=0x7f09000a;
        public static final int ImageViewNumberFour=0x7f090010;
        public static final int ImageViewNumberOne=0x7f09000d;
        public static final int ImageViewNumberThree=0x7f09000f;
        public static final int ImageViewNumberTwo=0x7f09000e;
        public static final int ImageViewSuiji=0x7f090009;
        public static final int LinearLayout01=0x7f090012;
        public static final int LinearLayoutNumber=0x7f09000c;
        public static final int RelativeLayout03=0x7f090011;
        public static final int TextView01=0x7f090005;
        public static final int TextView02=0x7f090006;
        public static final int Title_Text=0x7f090002;
        public static final int countDown=0x7f090003;
        public static final int minus=0x7f090017;
        public static final int new_game=0x7f090019;
        public static final int number=0x7f090018;
        public static final int okNot=0x7f090013;
        public static final int player=0x7f090014;
        public static final int plus=0x7f090016;
        public static final int score=0x7f090015;
        public static final int text=0x7f090004;
        public static final int text1=0x7f090000;
        public static final int quit = 0x7f09001a;
    }
    public static final class layout {
        public static final int booltypeoption=0x7f030000;
        public static final int common_title=0x7f030001;
        public static final int countdown=0x7f030002;
        public static final int doubletypeoption=0x7f030003;
        public static final int game=0x7f030004;
        public static final int highscore_row=0x7f030005;
        public static final int inttypeoption=0x7f030006;
        public static final int resultnumber=0x7f030007;
        public static final int stringtypeoption=0x7f030008;
        public static final int test=0x7f030009;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class raw {
        public static final int buttonclearclick=0x7f050000;
        public static final int buttonenterclick=0x7f050001;
        public static final int buttonnumberclick=0x7f050002;
        public static final int sound_right=0x7f050003;
        public static final int sound_start=0x7f050004;
        public static final int sound_wrong=0x7f050005;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int no_items=0x7f070001;
        public static final int description1=0x7f070002;
        public static final int description2=0x7f070003;
        public static final int description3=0x7f070004;

    }
}
