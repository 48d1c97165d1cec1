/*
 * Stores up to ten logins for each of eight SMS gateway services and lets the user pick one, type
 * a recipient and a message, and send it through FetcherGSMS. The request goes to the configured
 * server as a URL-encoded query string. All screens are LCDUI Lists and Forms built in code.
 * commandAction is the single dispatcher, and it tells screens that share a Command apart by the
 * string currentMenu, which every screen-building method sets. refresh() rebuilds the Commands and
 * account Lists from the fields, so it must run after any change to a stored name or the language
 * flag, because commandAction matches Commands by reference. Accounts, settings, the signature and
 * the ten most recent recipients are persisted through mPreferences and read back in the
 * constructor.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStoreException;

public class MagicSMS extends MIDlet implements CommandListener,ItemStateListener,Runnable{
 String ver="20101001"; //Version
 /**
  * Base URL that requests go to. It is loaded from the key "magicServer", falls back to
  * defaultserver, and can be changed on the option screen.
  */
 String server;
 /**
  * Query string of the last send or check request. The captcha step appends to it, so it must
  * still hold the send request when the captcha answer is submitted.
  */
 String data;
 String str;
 /**
  * Name and password of the account chosen in useacc. They are copied from one slot's fields and
  * sent with every request.
  */
 String magicSMSacc;
 String magicSMSpass;
 /**
  * Text shown under the last-report label on the compose screen. It is read from the store in the
  * constructor and defaults to empty.
  */
 String magicSMSlaststatus;
 /**
  * Recipient of the last send. The same value is also recorded in the history through savenear.
  */
 String recp;
 /**
  * Language flag. "1" selects English labels and any other value selects the Vietnamese ones. It
  * defaults to "1" when nothing is stored.
  */
 String ntv;
 String defaultserver="http://sms-server.example/";
 /**
  * Name of the screen on display, set by each screen builder. Examples are "Main", "sms",
  * "captcha", "option", "editsign", "sv1".."sv8" for the account lists, and slot codes such as
  * "vn3" while an account is edited. commandAction relies on it to route Back, Save, Send and list
  * selections.
  */
 String currentMenu=null;
 /**
  * Persisted flag that defaults to "0" and is set to "1" whenever the options are saved.
  */
 String isbb;
 /**
  * The ten most recent recipients, newest in near1. The value "0" marks an empty slot, and
  * inputnear hides it because that method only lists entries longer than one character.
  */
 String near1;
 String near2;
 String near3;
 String near4;
 String near5;
 String near6;
 String near7;
 String near8;
 String near9;
 String near10;
/**
 * Session value appended as "&cookies=" to each request. It starts as the stored lastcookie and is
 * reset to "" whenever an account is chosen or saved. Send and check issue a request only while it
 * is neither "null" nor "0".
 */
String cookie=null;
String lastcookie;
/**
 * Captcha answer as typed. It is sent once and then cleared from the input field.
 */
String scaptcha;
 /**
  * Vibration setting: "0" is off, "1" is 500 ms and "2" is 1000 ms. vibrate() reads it on every
  * call.
  */
 String dur;
 /**
  * Signature mode. "0" prefills the signature into each new message and again after Clear. "1"
  * leaves the body empty and offers an Insert signature command instead.
  */
 String sig;
 /**
  * Signature text, stored under "sign" and edited through editsign.
  */
 String sign;
 /**
  * Digit "1".."8" set by sv1..sv8. It is sent as the service parameter of every send and check
  * request.
  */
 String service;
 
 /**
  * Account names for the list shown by sv7 (service "7"). Slot n is row n-1 of vtlist and pairs
  * with the password field of the same number.
  */
 String vt1;
 String vt2;
 String vt3;
 String vt4;
 String vt5;
 String vt6;
 String vt7;
 String vt8;
 String vt9;
 String vt10;
 
 /**
  * Passwords for the vt slots. Each is stored under the name key with "p" inserted, e.g. vtp3 next
  * to vt3.
  */
 String vtp1;
 String vtp2;
 String vtp3;
 String vtp4;
 String vtp5;
 String vtp6;
 String vtp7;
 String vtp8;
 String vtp9;
 String vtp10;
 
 /**
  * Account names for sv1 (service "1"), shown in vnlist and paired with vnp1..vnp10.
  */
 String vn1;
 String vn2;
 String vn3;
 String vn4;
 String vn5;
 String vn6;
 String vn7;
 String vn8;
 String vn9;
 String vn10;
 
 /**
  * Passwords for the vn slots, sent as the password parameter when that slot is chosen.
  */
 String vnp1;
 String vnp2;
 String vnp3;
 String vnp4;
 String vnp5;
 String vnp6;
 String vnp7;
 String vnp8;
 String vnp9;
 String vnp10;
 
 /**
  * Account names for sv2 (service "2"), shown in mblist and paired with mbp1..mbp10.
  */
 String mb1;
 String mb2;
 String mb3;
 String mb4;
 String mb5;
 String mb6;
 String mb7;
 String mb8;
 String mb9;
 String mb10;
 
 String mbp1;
 String mbp2;
 String mbp3;
 String mbp4;
 String mbp5;
 String mbp6;
 String mbp7;
 String mbp8;
 String mbp9;
 String mbp10;
 
 /**
  * Account names for sv5 (service "5"), shown in alflist and paired with alfp1..alfp10.
  */
 String alf1;
 String alf2;
 String alf3;
 String alf4;
 String alf5;
 String alf6;
 String alf7;
 String alf8;
 String alf9;
 String alf10;
 
 String alfp1;
 String alfp2;
 String alfp3;
 String alfp4;
 String alfp5;
 String alfp6;
 String alfp7;
 String alfp8;
 String alfp9;
 String alfp10;
 
 /**
  * Account names for sv4 (service "4"), shown in lflist and paired with lfp1..lfp10.
  */
 String lf1;
 String lf2;
 String lf3;
 String lf4;
 String lf5;
 String lf6;
 String lf7;
 String lf8;
 String lf9;
 String lf10;
 
 String lfp1;
 String lfp2;
 String lfp3;
 String lfp4;
 String lfp5;
 String lfp6;
 String lfp7;
 String lfp8;
 String lfp9;
 String lfp10;
 
  /**
   * Account names for sv6 (service "6"), shown in svnlist. Unlike the other groups, the length of
   * the chosen name reduces max in useacc.
   */
  String svn1;
 String svn2;
 String svn3;
 String svn4;
 String svn5;
 String svn6;
 String svn7;
 String svn8;
 String svn9;
 String svn10;
 
 String svnp1;
 String svnp2;
 String svnp3;
 String svnp4;
 String svnp5;
 String svnp6;
 String svnp7;
 String svnp8;
 String svnp9;
 String svnp10;
 
 
 /**
  * Account names for sv3 (service "3"), shown in dllist and paired with dlp1..dlp10.
  */
 String dl1;
 String dl2;
 String dl3;
 String dl4;
 String dl5;
 String dl6;
 String dl7;
 String dl8;
 String dl9;
 String dl10;
 
 String dlp1;
 String dlp2;
 String dlp3;
 String dlp4;
 String dlp5;
 String dlp6;
 String dlp7;
 String dlp8;
 String dlp9;
 String dlp10;
 
 /**
  * Account names for sv8 (service "8"), shown in gqlist and paired with gqp1..gqp10.
  */
 String gq1;
 String gq2;
 String gq3;
 String gq4;
 String gq5;
 String gq6;
 String gq7;
 String gq8;
 String gq9;
 String gq10;
 
 String gqp1;
 String gqp2;
 String gqp3;
 String gqp4;
 String gqp5;
 String gqp6;
 String gqp7;
 String gqp8;
 String gqp9;
 String gqp10;
 /**
  * Vibration length in ms derived from dur. The constructor and the option save keep it in step
  * with dur, but vibrate() recomputes the length from dur itself.
  */
 int dr;
 
  /**
   * Character limit for the message body. The main-menu selection sets it per service (135, 100,
   * 135, 130, 140, none, 160, 160 by row), and for sv6 useacc sets it instead. It sizes the acode
   * field and drives the counter in wcount.
   */
  int max;
 
/**
 * Encodes each parameter value before it is joined into data.
 */
urlencode _urlencode=new urlencode();

 
    /**
     * Stays null until startApp first runs; startApp uses the null to detect the first start.
     */
    Display display = null;	          // Display of the application
    /**
     * Main list of the eight services. Its row order decides which svN a selection opens.
     */
    List menu		= null;           // List of GUI controls
    Form ResultForm = null;			  // Message Form
    Form remain = null;
    /**
     * Shared by several screens: the compose, signature, account, option and about forms. Each
     * builder replaces it, and Back or Stop returns to whatever form it holds last.
     */
    Form inputForm   = null;
    /**
     * Shown by getgsms while a request is handed off. Its Stop command switches back to inputForm.
     */
    Form connectForm = null;
	Form captchaform = null;
	private ChoiceGroup signtype = null;
    List gqlist    = null;
    List vtlist    = null;
    List vnlist    = null;
    List mblist    = null;
    List dllist = null;
    List alflist = null;
    List lflist = null;
    List svnlist = null;
    /**
     * Built anew by inputnear on each call. Its selection is read back in commandAction while
     * currentMenu is still "sms".
     */
    private List nearlist = null;
 private ChoiceGroup cgserver= null;	 
 private ChoiceGroup cglang= null;	
private ChoiceGroup vibra= null;	
 
    /**
     * Store for accounts, settings, the signature and recent numbers, opened on the record store
     * named "preferences". Every put in this class is followed by save().
     */
    Preferences mPreferences = null;
DecomposeUnicode _converter = new DecomposeUnicode();
Image im;
 /**
  * Icon shown on each account row. It stays null if /sms.png cannot be loaded, and the rows then
  * show text only.
  */
 private Image img_acc;
 public StringItem messageLabel;		// Message String
 /**
  * Shows magicSMSlaststatus on the compose screen.
  */
 public StringItem statusLabel;
public StringItem  messageConnectLabel;		// Message String
 /**
  * Text field reused by several forms: recipient on the compose screen, user name on the account
  * form, signature text in the editor, and the other-server address on the option form.
  */
 TextField input = null;
  /**
   * Message body on the compose screen but the password field on the account form. The Save
   * handlers read it as the password.
   */
  TextField acode = null;
  TextField captcha = null;
  
 /**
  * All Commands are recreated in the current language by refresh, and commandAction compares them
  * by reference.
  */
 Command checkCommand;
 Command nearCommand;
 Command BackMenuCommand;
 Command backCommand;
  Command sendCommand;
  Command stopCommand;
  Command saveCommand;
 
  Command exitCommand;
  Command aboutCommand;
  Command clearCommand;
  Command optCommand;
  Command signCommand;
  Command insertCommand;
    Command editCommand;
	

	/**
	 * Loads every persisted value into the fields and replaces missing keys with defaults, so
	 * later code can call equals and length on them directly. It then builds the screens with
	 * refresh. Display is not fetched here; that happens in startApp.
	 */
	public MagicSMS(){
	try {
		// A RecordStoreException is caught here and leaves mPreferences null.
		mPreferences = new Preferences("preferences");
	} catch (RecordStoreException rse) {
	}
	// A missing server key means the built-in default address is used.
	server = mPreferences.get("magicServer");
	
	if (server == null) {
	server=defaultserver;
	}
	// With no stored status, the compose screen's report line starts empty.
	magicSMSlaststatus= mPreferences.get("magicSMSlaststatus");
	
	if (magicSMSlaststatus == null) {
	magicSMSlaststatus="";
	}
	

	// The signature defaults to empty. With sig "0", inputsms then prefills just a newline.
	sign= mPreferences.get("sign");
	
	if (sign == null) {
	sign="";
	}
	
	// Account slots are read as name/password pairs. Each missing key becomes "", so its list row
	// shows blank text and useacc copies empty strings, which the send and check handlers reject
	// with an error.
	vn1= mPreferences.get("vn1");
	
	if (vn1 == null) {
	vn1="";
	}
	
	vnp1= mPreferences.get("vnp1");
	
	if (vnp1 == null) {
	vnp1="";
	}
	vn2= mPreferences.get("vn2");
	
	if (vn2 == null) {
	vn2="";
	}
	
	vnp2= mPreferences.get("vnp2");
	
	if (vnp2 == null) {
	vnp2="";
	}
		vn3= mPreferences.get("vn3");
	
	if (vn3 == null) {
	vn3="";
	}
	
	vnp3= mPreferences.get("vnp3");
	
	if (vnp3 == null) {
	vnp3="";
	}
		vn4= mPreferences.get("vn4");
	
	if (vn4 == null) {
	vn4="";
	}
	
	vnp4= mPreferences.get("vnp4");
	
	if (vnp4 == null) {
	vnp4="";
	}
		vn5= mPreferences.get("vn5");
	
	if (vn5 == null) {
	vn5="";
	}
	
	vnp5= mPreferences.get("vnp5");
	
	if (vnp5 == null) {
	vnp5="";
	}
		vn6= mPreferences.get("vn6");
	
	if (vn6 == null) {
	vn6="";
	}
	
	vnp6= mPreferences.get("vnp6");
	
	if (vnp6 == null) {
	vnp6="";
	}
		vn7= mPreferences.get("vn7");
	
	if (vn7 == null) {
	vn7="";
	}
	
	vnp7= mPreferences.get("vnp7");
	
	if (vnp7 == null) {
	vnp7="";
	}
		vn8= mPreferences.get("vn8");
	
	if (vn8 == null) {
	vn8="";
	}
	
	vnp8= mPreferences.get("vnp8");
	
	if (vnp8 == null) {
	vnp8="";
	}
		vn9= mPreferences.get("vn9");
	
	if (vn9 == null) {
	vn9="";
	}
	
	vnp9= mPreferences.get("vnp9");
	
	if (vnp9 == null) {
	vnp9="";
	}
		vn10= mPreferences.get("vn10");
	
	if (vn10 == null) {
	vn10="";
	}
	
	vnp10= mPreferences.get("vnp10");
	
	if (vnp10 == null) {
	vnp10="";
	}
		// Same pattern for mb1..mb10 and mbp1..mbp10.
		mb1= mPreferences.get("mb1");
	
	if (mb1 == null) {
	mb1="";
	}
	
	mbp1= mPreferences.get("mbp1");
	
	if (mbp1 == null) {
	mbp1="";
	}
	mb2= mPreferences.get("mb2");
	
	if (mb2 == null) {
	mb2="";
	}
	
	mbp2= mPreferences.get("mbp2");
	
	if (mbp2 == null) {
	mbp2="";
	}
		mb3= mPreferences.get("mb3");
	
	if (mb3 == null) {
	mb3="";
	}
	
	mbp3= mPreferences.get("mbp3");
	
	if (mbp3 == null) {
	mbp3="";
	}
		mb4= mPreferences.get("mb4");
	
	if (mb4 == null) {
	mb4="";
	}
	
	mbp4= mPreferences.get("mbp4");
	
	if (mbp4 == null) {
	mbp4="";
	}
	mb5= mPreferences.get("mb5");
	
	if (mb5 == null) {
	mb5="";
	}
	
	mbp5= mPreferences.get("mbp5");
	
	if (mbp5 == null) {
	mbp5="";
	}
	mb6= mPreferences.get("mb6");
	
	if (mb6 == null) {
	mb6="";
	}
	
	mbp6= mPreferences.get("mbp6");
	
	if (mbp6 == null) {
	mbp6="";
	}
		mb7= mPreferences.get("mb7");
	
	if (mb7 == null) {
	mb7="";
	}
	
	mbp7= mPreferences.get("mbp7");
	
	if (mbp7 == null) {
	mbp7="";
	}
		mb8= mPreferences.get("mb8");
	
	if (mb8 == null) {
	mb8="";
	}
	
	mbp8= mPreferences.get("mbp8");
	
	if (mbp8 == null) {
	mbp8="";
	}
		mb9= mPreferences.get("mb9");
	
	if (mb9 == null) {
	mb9="";
	}
	
	mbp9= mPreferences.get("mbp9");
	
	if (mbp9 == null) {
	mbp9="";
	}
		mb10= mPreferences.get("mb10");
	
	if (mb10 == null) {
	mb10="";
	}
	
	mbp10= mPreferences.get("mbp10");
	
	if (mbp10 == null) {
	mbp10="";
	}
	// Same pattern for the alf slots and their passwords.
	alf1= mPreferences.get("alf1");
	
	if (alf1 == null) {
	alf1="";
	}
	
	alfp1= mPreferences.get("alfp1");
	
	if (alfp1 == null) {
	alfp1="";
	}
	alf2= mPreferences.get("alf2");
	
	if (alf2 == null) {
	alf2="";
	}
	
	alfp2= mPreferences.get("alfp2");
	
	if (alfp2 == null) {
	alfp2="";
	}
	alf3= mPreferences.get("alf3");
	
	if (alf3 == null) {
	alf3="";
	}
	
	alfp3= mPreferences.get("alfp3");
	
	if (alfp3 == null) {
	alfp3="";
	}
		alf4= mPreferences.get("alf4");
	
	if (alf4 == null) {
	alf4="";
	}
	
	alfp4= mPreferences.get("alfp4");
	
	if (alfp4 == null) {
	alfp4="";
	}
		alf5= mPreferences.get("alf5");
	
	if (alf5 == null) {
	alf5="";
	}
	
	alfp5= mPreferences.get("alfp5");
	
	if (alfp5 == null) {
	alfp5="";
	}
	alf6= mPreferences.get("alf6");
	
	if (alf6 == null) {
	alf6="";
	}
	
	alfp6= mPreferences.get("alfp6");
	
	if (alfp6 == null) {
	alfp6="";
	}
		alf7= mPreferences.get("alf7");
	
	if (alf7 == null) {
	alf7="";
	}
	
	alfp7= mPreferences.get("alfp7");
	
	if (alfp7 == null) {
	alfp7="";
	}
		alf8= mPreferences.get("alf8");
	
	if (alf8 == null) {
	alf8="";
	}
	
	alfp8= mPreferences.get("alfp8");
	
	if (alfp8 == null) {
	alfp8="";
	}
		alf9= mPreferences.get("alf9");
	
	if (alf9 == null) {
	alf9="";
	}
	
	alfp9= mPreferences.get("alfp9");
	
	if (alfp9 == null) {
	alfp9="";
	}
	alf10= mPreferences.get("alf10");
	
	if (alf10 == null) {
	alf10="";
	}
	
	alfp10= mPreferences.get("alfp10");
	
	if (alfp10 == null) {
	alfp10="";
	}
		// Same pattern for the lf slots and their passwords.
		lf1= mPreferences.get("lf1");
	
	if (lf1 == null) {
	lf1="";
	}
	
	lfp1= mPreferences.get("lfp1");
	
	if (lfp1 == null) {
	lfp1="";
	}
		lf2= mPreferences.get("lf2");
	
	if (lf2 == null) {
	lf2="";
	}
	
	lfp2= mPreferences.get("lfp2");
	
	if (lfp2 == null) {
	lfp2="";
	}
	lf3= mPreferences.get("lf3");
	
	if (lf3 == null) {
	lf3="";
	}
	
	lfp3= mPreferences.get("lfp3");
	
	if (lfp3 == null) {
	lfp3="";
	}
		lf4= mPreferences.get("lf4");
	
	if (lf4 == null) {
	lf4="";
	}
	
	lfp4= mPreferences.get("lfp4");
	
	if (lfp4 == null) {
	lfp4="";
	}
	lf5= mPreferences.get("lf5");
	
	if (lf5 == null) {
	lf5="";
	}
	
	lfp5= mPreferences.get("lfp5");
	
	if (lfp5 == null) {
	lfp5="";
	}
	lf6= mPreferences.get("lf6");
	
	if (lf6 == null) {
	lf6="";
	}
	
	lfp6= mPreferences.get("lfp6");
	
	if (lfp6 == null) {
	lfp6="";
	}
		lf7= mPreferences.get("lf7");
	
	if (lf7 == null) {
	lf7="";
	}
	
	lfp7= mPreferences.get("lfp7");
	
	if (lfp7 == null) {
	lfp7="";
	}
		lf8= mPreferences.get("lf8");
	
	if (lf8 == null) {
	lf8="";
	}
	
	lfp8= mPreferences.get("lfp8");
	
	if (lfp8 == null) {
	lfp8="";
	}
		lf9= mPreferences.get("lf9");
	
	if (lf9 == null) {
	lf9="";
	}
	
	lfp9= mPreferences.get("lfp9");
	
	if (lfp9 == null) {
	lfp9="";
	}
lf10= mPreferences.get("lf10");
	
	if (lf10 == null) {
	lf10="";
	}
	
	lfp10= mPreferences.get("lfp10");
	
	if (lfp10 == null) {
	lfp10="";
	}
// Same pattern for the dl slots and their passwords.
dl1= mPreferences.get("dl1");
	
	if (dl1 == null) {
	dl1="";
	}
	
	dlp1= mPreferences.get("dlp1");
	
	if (dlp1 == null) {
	dlp1="";
	}
	dl2= mPreferences.get("dl2");
	
	if (dl2 == null) {
	dl2="";
	}
	
	dlp2= mPreferences.get("dlp2");
	
	if (dlp2 == null) {
	dlp2="";
	}
	dl3= mPreferences.get("dl3");
	
	if (dl3 == null) {
	dl3="";
	}
	
	dlp3= mPreferences.get("dlp3");
	
	if (dlp3 == null) {
	dlp3="";
	}
	dl4= mPreferences.get("dl4");
	
	if (dl4 == null) {
	dl4="";
	}
	
	dlp4= mPreferences.get("dlp4");
	
	if (dlp4 == null) {
	dlp4="";
	}
		dl5= mPreferences.get("dl5");
	
	if (dl5 == null) {
	dl5="";
	}
	
	dlp5= mPreferences.get("dlp5");
	
	if (dlp5 == null) {
	dlp5="";
	}
	dl6= mPreferences.get("dl6");
	
	if (dl6 == null) {
	dl6="";
	}
	
	dlp6= mPreferences.get("dlp6");
	
	if (dlp6 == null) {
	dlp6="";
	}
		dl7= mPreferences.get("dl7");
	
	if (dl7 == null) {
	dl7="";
	}
	
	dlp7= mPreferences.get("dlp7");
	
	if (dlp7 == null) {
	dlp7="";
	}
	dl8= mPreferences.get("dl8");
	
	if (dl8 == null) {
	dl8="";
	}
	
	dlp8= mPreferences.get("dlp8");
	
	if (dlp8 == null) {
	dlp8="";
	}
		dl9= mPreferences.get("dl9");
	
	if (dl9 == null) {
	dl9="";
	}
	
	dlp9= mPreferences.get("dlp9");
	
	if (dlp9 == null) {
	dlp9="";
	}
	dl10= mPreferences.get("dl10");
	
	if (dl10 == null) {
	dl10="";
	}
	
	dlp10= mPreferences.get("dlp10");
	
	if (dlp10 == null) {
	dlp10="";
	}
		// Same pattern for the svn slots and their passwords.
		svn1= mPreferences.get("svn1");
	
	if (svn1 == null) {
	svn1="";
	}
	
	svnp1= mPreferences.get("svnp1");
	
	if (svnp1 == null) {
	svnp1="";
	}
		svn2= mPreferences.get("svn2");
	
	if (svn2 == null) {
	svn2="";
	}
	
	svnp2= mPreferences.get("svnp2");
	
	if (svnp2 == null) {
	svnp2="";
	}
		svn3= mPreferences.get("svn3");
	
	if (svn3 == null) {
	svn3="";
	}
	
	svnp3= mPreferences.get("svnp3");
	
	if (svnp3 == null) {
	svnp3="";
	}
		svn4= mPreferences.get("svn4");
	
	if (svn4 == null) {
	svn4="";
	}
	
	svnp4= mPreferences.get("svnp4");
	
	if (svnp4 == null) {
	svnp4="";
	}
		svn5= mPreferences.get("svn5");
	
	if (svn5 == null) {
	svn5="";
	}
	
	svnp5= mPreferences.get("svnp5");
	
	if (svnp5 == null) {
	svnp5="";
	}
		svn6= mPreferences.get("svn6");
	
	if (svn6 == null) {
	svn6="";
	}
	
	svnp6= mPreferences.get("svnp6");
	
	if (svnp6 == null) {
	svnp6="";
	}
		svn7= mPreferences.get("svn7");
	
	if (svn7 == null) {
	svn7="";
	}
	
	svnp7= mPreferences.get("svnp7");
	
	if (svnp7 == null) {
	svnp7="";
	}
		svn8= mPreferences.get("svn8");
	
	if (svn8 == null) {
	svn8="";
	}
	
	svnp8= mPreferences.get("svnp8");
	
	if (svnp8 == null) {
	svnp8="";
	}
		svn9= mPreferences.get("svn9");
	
	if (svn9 == null) {
	svn9="";
	}
	
	svnp9= mPreferences.get("svnp9");
	
	if (svnp9 == null) {
	svnp9="";
	}
		svn10= mPreferences.get("svn10");
	
	if (svn10 == null) {
	svn10="";
	}
	
	svnp10= mPreferences.get("svnp10");
	
	if (svnp10 == null) {
	svnp10="";
	}
	
	
	// Same pattern for the vt slots and their passwords.
	vt1= mPreferences.get("vt1");
	
	if (vt1 == null) {
	vt1="";
	}
	
	vtp1= mPreferences.get("vtp1");
	
	if (vtp1 == null) {
	vtp1="";
	}
	vt2= mPreferences.get("vt2");
	
	if (vt2 == null) {
	vt2="";
	}
	
	vtp2= mPreferences.get("vtp2");
	
	if (vtp2 == null) {
	vtp2="";
	}
	vt3= mPreferences.get("vt3");
	
	if (vt3 == null) {
	vt3="";
	}
	
	vtp3= mPreferences.get("vtp3");
	
	if (vtp3 == null) {
	vtp3="";
	}
		vt4= mPreferences.get("vt4");
	
	if (vt4 == null) {
	vt4="";
	}
	
	vtp4= mPreferences.get("vtp4");
	
	if (vtp4 == null) {
	vtp4="";
	}
	vt5= mPreferences.get("vt5");
	
	if (vt5 == null) {
	vt5="";
	}
	
	vtp5= mPreferences.get("vtp5");
	
	if (vtp5 == null) {
	vtp5="";
	}
		vt6= mPreferences.get("vt6");
	
	if (vt6 == null) {
	vt6="";
	}
	
	vtp6= mPreferences.get("vtp6");
	
	if (vtp6 == null) {
	vtp6="";
	}
		vt7= mPreferences.get("vt7");
	
	if (vt7 == null) {
	vt7="";
	}
	
	vtp7= mPreferences.get("vtp7");
	
	if (vtp7 == null) {
	vtp7="";
	}
		vt8= mPreferences.get("vt8");
	
	if (vt8 == null) {
	vt8="";
	}
	
	vtp8= mPreferences.get("vtp8");
	
	if (vtp8 == null) {
	vtp8="";
	}
		vt9= mPreferences.get("vt9");
	
	if (vt9 == null) {
	vt9="";
	}
	
	vtp9= mPreferences.get("vtp9");
	
	if (vtp9 == null) {
	vtp9="";
	}
		vt10= mPreferences.get("vt10");
	
	if (vt10 == null) {
	vt10="";
	}
	
	vtp10= mPreferences.get("vtp10");
	
	if (vtp10 == null) {
	vtp10="";
	}
	
	
	// Same pattern for the gq slots and their passwords.
	gq1= mPreferences.get("gq1");
	
	if (gq1 == null) {
	gq1="";
	}
	
	gqp1= mPreferences.get("gqp1");
	
	if (gqp1 == null) {
	gqp1="";
	}
	gq2= mPreferences.get("gq2");
	
	if (gq2 == null) {
	gq2="";
	}
	
	gqp2= mPreferences.get("gqp2");
	
	if (gqp2 == null) {
	gqp2="";
	}
	gq3= mPreferences.get("gq3");
	
	if (gq3 == null) {
	gq3="";
	}
	
	gqp3= mPreferences.get("gqp3");
	
	if (gqp3 == null) {
	gqp3="";
	}
		gq4= mPreferences.get("gq4");
	
	if (gq4 == null) {
	gq4="";
	}
	
	gqp4= mPreferences.get("gqp4");
	
	if (gqp4 == null) {
	gqp4="";
	}
	gq5= mPreferences.get("gq5");
	
	if (gq5 == null) {
	gq5="";
	}
	
	gqp5= mPreferences.get("gqp5");
	
	if (gqp5 == null) {
	gqp5="";
	}
		gq6= mPreferences.get("gq6");
	
	if (gq6 == null) {
	gq6="";
	}
	
	gqp6= mPreferences.get("gqp6");
	
	if (gqp6 == null) {
	gqp6="";
	}
		gq7= mPreferences.get("gq7");
	
	if (gq7 == null) {
	gq7="";
	}
	
	gqp7= mPreferences.get("gqp7");
	
	if (gqp7 == null) {
	gqp7="";
	}
		gq8= mPreferences.get("gq8");
	
	if (gq8 == null) {
	gq8="";
	}
	
	gqp8= mPreferences.get("gqp8");
	
	if (gqp8 == null) {
	gqp8="";
	}
		gq9= mPreferences.get("gq9");
	
	if (gq9 == null) {
	gq9="";
	}
	
	gqp9= mPreferences.get("gqp9");
	
	if (gqp9 == null) {
	gqp9="";
	}
		gq10= mPreferences.get("gq10");
	
	if (gq10 == null) {
	gq10="";
	}
	
	gqp10= mPreferences.get("gqp10");
	
	if (gqp10 == null) {
	gqp10="";
	}
	// With no stored value the signature mode defaults to "0", which prefills the signature into
	// each new message.
	sig= mPreferences.get("sig");
	
	if (sig == null) {
	sig="0";
	}
	else if (sig=="1"){
	sig="1";
	}
	// English is the default language when nothing is stored.
	ntv= mPreferences.get("ntv");
	
	if (ntv == null) {
	ntv="1";
	}
	isbb= mPreferences.get("isbb");
	
	if (isbb == null) {
	isbb="0";
	}
	// A missing history entry becomes "0", which inputnear treats as empty because it is only one
	// character long.
	near1= mPreferences.get("near1");
	if (near1 == null) {
	near1="0";
	}
	near2= mPreferences.get("near2");
	if (near2 == null) {
	near2="0";
	}
	near3= mPreferences.get("near3");
	if (near3 == null) {
	near3="0";
	}
	near4= mPreferences.get("near4");
	if (near4 == null) {
	near4="0";
	}
	near5= mPreferences.get("near5");
	if (near5 == null) {
	near5="0";
	}
	near6= mPreferences.get("near6");
	if (near6 == null) {
	near6="0";
	}
	near7= mPreferences.get("near7");
	if (near7 == null) {
	near7="0";
	}
	near8= mPreferences.get("near8");
	if (near8 == null) {
	near8="0";
	}
	near9= mPreferences.get("near9");
	if (near9 == null) {
	near9="0";
	}
	near10= mPreferences.get("near10");
	if (near10 == null) {
	near10="0";
	}
	// A missing vibrate setting defaults to "1" with dr 500 ms. option() stores "0", "1" or "2",
	// which vibrate() maps to 0, 500 and 1000 ms.
	dur= mPreferences.get("dur");
	
	if (dur == null) {
	dur="1";
	dr=500;
	}
	else if (dur=="2"){
	dur="2";
	dr=1000;
	}
	else {
	dr=0;
	}
	// The last stored session value becomes the starting cookie, or "" when none is stored.
	lastcookie= mPreferences.get("lastcookie");
	
	if (lastcookie == null) {
	lastcookie="";
	}
	cookie=lastcookie;	

try
{
// A failed load is ignored and leaves img_acc null.
img_acc = Image.createImage("/sms.png");
}
catch(Exception e)
{}

	
	// Builds Commands, lists and forms from the values just loaded.
	refresh();
	}
	
  /**
   * Runs on every start or resume. display is null only the first time, so a later resume keeps
   * whatever screen was current.
   */
  public void startApp() throws MIDletStateChangeException {
        if (display == null) {
           
        
	// Rebuilds the screens once more before the first show, from the same values the constructor
	// used.
	refresh();
        display= Display.getDisplay(this);
		display.setCurrent(menu);
		currentMenu="Main";
        }
	
        }

    public void pauseApp() {
       
	  }
    public void destroyApp(boolean unconditional) {
       
	  // Tells the platform the MIDlet has ended. The Exit command reaches this through
	  // destroyApp(true).
	  notifyDestroyed();
	 
      }
/**
 * The vibration length comes from dur, not from the argument. "1" gives 500 ms, "2" gives 1000 ms,
 * and anything else gives 0, which Display.vibrate treats as turning vibration off.
 */
public void vibrate(int dr){
if (dur.equals("1")){
dr=500;
}
else if (dur.equals("2")){
dr=1000;
}
else {
dr=0;
}
	display.vibrate(dr);
}
/**
 * Rebuilds all Commands in the language chosen by ntv, then the main menu, the eight account lists
 * from the current slot names, and the connect and result forms. Screens built before the call
 * keep the old Command objects, which the reference checks in commandAction no longer match.
 * Callers therefore show a freshly built screen afterwards.
 */
public void refresh(){

    if (ntv.equals("1"))
	{
    // English labels. Command type and priority decide where the platform places each one; lower
    // numbers rank higher.
    BackMenuCommand=new Command ("Main Menu",Command.EXIT,5);	  	 
    backCommand = new Command ("Back",Command.EXIT,5);	
    sendCommand= new Command ("Send",Command.OK,1);	 
    stopCommand= new Command ("Stop",Command.EXIT,1);
    saveCommand= new Command ("Save",Command.SCREEN,1);
    
	aboutCommand= new Command ("About",Command.SCREEN,4);
    exitCommand= new Command ("Exit",Command.EXIT,5);
	checkCommand= new Command ("Check Account",Command.SCREEN,2);
	nearCommand= new Command ("Used Numbers",Command.SCREEN,3);
	editCommand= new Command ("Edit Account",Command.SCREEN,2);
	signCommand= new Command ("Edit signature",Command.SCREEN,3);
	insertCommand= new Command ("Insert signature",Command.SCREEN,4);
	clearCommand= new Command ("Clear Field",Command.OK,4);
	optCommand= new Command ("Option",Command.SCREEN,2);
	
    }
	else
	{
  // Vietnamese labels with the same types and priorities, so only the text differs between
  // languages.
  BackMenuCommand=new Command ("Ve Menu",Command.EXIT,5);	  	 
    backCommand = new Command ("Tro lai",Command.EXIT,5);	
    sendCommand= new Command ("Gui",Command.OK,1);	 
    stopCommand= new Command ("Dung",Command.EXIT,1);
   saveCommand= new Command ("Luu",Command.SCREEN,1);
  
	aboutCommand= new Command ("Thong tin",Command.SCREEN,4);
    exitCommand= new Command ("Thoat",Command.EXIT,5);
	nearCommand= new Command ("So da gui",Command.SCREEN,3);
		checkCommand= new Command ("Kiem tra tai khoan",Command.SCREEN,2);
	
	editCommand= new Command ("Sua tai khoan",Command.SCREEN,2);
	signCommand= new Command ("Sua chu ky",Command.SCREEN,3);
	insertCommand= new Command ("Chen chu ky",Command.SCREEN,4);
	
	clearCommand= new Command ("Xoa noi dung",Command.OK,4);
	optCommand= new Command ("Tuy chon",Command.SCREEN,2);
		}
		
		
        // Row order here is the index switched on in commandAction: 0 opens sv7, 1 sv1, 2 sv2, 3
        // sv3, 4 sv4, 5 sv5, 6 sv6 and 7 sv8.
        menu= new List("Magic SMS", Choice.IMPLICIT);
		menu.append("Viettel",null);
		menu.append("VinaPhone",null);
		menu.append("MobiFone",null);
		menu.append("DailyInfo",null);
		menu.append("LoveForHT",null);
        menu.append("AloFun",null);
		menu.append("SMS.VN",null);
		menu.append("GenQ",null);
		menu.addCommand(optCommand);
		menu.addCommand(signCommand);
		menu.addCommand(aboutCommand);
		
		menu.addCommand(exitCommand);
		menu.setCommandListener(this);	
	// Each account list gets exactly ten rows, one per slot, even when a name is empty. Row index
	// n therefore maps to slot n+1 in useacc and in the edit handler.
	gqlist = new List("GenQ",Choice.IMPLICIT);
	gqlist.append(gq1,img_acc);
	gqlist.append(gq2,img_acc);
	gqlist.append(gq3,img_acc);
	gqlist.append(gq4,img_acc);
	gqlist.append(gq5,img_acc);
	gqlist.append(gq6,img_acc);
	gqlist.append(gq7,img_acc);
	gqlist.append(gq8,img_acc);
	gqlist.append(gq9,img_acc);
	gqlist.append(gq10,img_acc);
	gqlist.addCommand(BackMenuCommand);
			gqlist.addCommand(editCommand);
			
			gqlist.setCommandListener(this);
	vtlist = new List("Viettel",Choice.IMPLICIT);
	vtlist.append(vt1,img_acc);
	vtlist.append(vt2,img_acc);
	vtlist.append(vt3,img_acc);
	vtlist.append(vt4,img_acc);
	vtlist.append(vt5,img_acc);
	vtlist.append(vt6,img_acc);
	vtlist.append(vt7,img_acc);
	vtlist.append(vt8,img_acc);
	vtlist.append(vt9,img_acc);
	vtlist.append(vt10,img_acc);
	vtlist.addCommand(BackMenuCommand);
			vtlist.addCommand(editCommand);
			
		vtlist.setCommandListener(this);		
	vnlist = new List("VinaPhone",Choice.IMPLICIT);
	vnlist.append(vn1,img_acc);
	vnlist.append(vn2,img_acc);
	vnlist.append(vn3,img_acc);
	vnlist.append(vn4,img_acc);
	vnlist.append(vn5,img_acc);
	vnlist.append(vn6,img_acc);
	vnlist.append(vn7,img_acc);
	vnlist.append(vn8,img_acc);
	vnlist.append(vn9,img_acc);
	vnlist.append(vn10,img_acc);
	vnlist.addCommand(BackMenuCommand);
		vnlist.addCommand(editCommand);
		
		vnlist.setCommandListener(this);		
	mblist = new List("MobiFone",Choice.IMPLICIT);
	mblist.append(mb1,img_acc);
	mblist.append(mb2,img_acc);
	mblist.append(mb3,img_acc);
	mblist.append(mb4,img_acc);
	mblist.append(mb5,img_acc);
	mblist.append(mb6,img_acc);
	mblist.append(mb7,img_acc);
	mblist.append(mb8,img_acc);
	mblist.append(mb9,img_acc);
	mblist.append(mb10,img_acc);
	mblist.addCommand(BackMenuCommand);
		mblist.addCommand(editCommand);
		
		mblist.setCommandListener(this);	
	dllist = new List("DailyIfno",Choice.IMPLICIT);
	dllist.append(dl1,img_acc);
	dllist.append(dl2,img_acc);
	dllist.append(dl3,img_acc);
	dllist.append(dl4,img_acc);
	dllist.append(dl5,img_acc);
	dllist.append(dl6,img_acc);
	dllist.append(dl7,img_acc);
	dllist.append(dl8,img_acc);
	dllist.append(dl9,img_acc);
	dllist.append(dl10,img_acc);
	dllist.addCommand(BackMenuCommand);
		dllist.addCommand(editCommand);
		
		dllist.setCommandListener(this);		
	alflist = new List("AloFun",Choice.IMPLICIT);
	alflist.append(alf1,img_acc);
	alflist.append(alf2,img_acc);
	alflist.append(alf3,img_acc);
	alflist.append(alf4,img_acc);
	alflist.append(alf5,img_acc);
	alflist.append(alf6,img_acc);
	alflist.append(alf7,img_acc);
	alflist.append(alf8,img_acc);
	alflist.append(alf9,img_acc);
	alflist.append(alf10,img_acc);
	alflist.addCommand(BackMenuCommand);
		alflist.addCommand(editCommand);
		
		alflist.setCommandListener(this);		
		lflist = new List("LoveForHT",Choice.IMPLICIT);
		lflist.append(lf1,img_acc);
	lflist.append(lf2,img_acc);
	lflist.append(lf3,img_acc);
	lflist.append(lf4,img_acc);
	lflist.append(lf5,img_acc);
	lflist.append(lf6,img_acc);
	lflist.append(lf7,img_acc);
	lflist.append(lf8,img_acc);
	lflist.append(lf9,img_acc);
	lflist.append(lf10,img_acc);
	lflist.addCommand(BackMenuCommand);
		lflist.addCommand(editCommand);
		
		lflist.setCommandListener(this);		
	svnlist = new List("SMS.VN",Choice.IMPLICIT);
		svnlist.append(svn1,img_acc);
	svnlist.append(svn2,img_acc);
	svnlist.append(svn3,img_acc);
	svnlist.append(svn4,img_acc);
	svnlist.append(svn5,img_acc);
	svnlist.append(svn6,img_acc);
	svnlist.append(svn7,img_acc);
	svnlist.append(svn8,img_acc);
	svnlist.append(svn9,img_acc);
	svnlist.append(svn10,img_acc);
	svnlist.addCommand(BackMenuCommand);
		svnlist.addCommand(editCommand);
		
		svnlist.setCommandListener(this);	

		// Progress screen shown by getgsms. Its label starts empty and its only Command is Stop.
		connectForm = new Form("");
		if (ntv.equals("1"))
		{
		connectForm.setTitle("Connecting...");
		}
		else
		{
		connectForm.setTitle("Dang ket noi...");
		}
		messageConnectLabel= new StringItem (null,""  );		// Message string
		connectForm.append(messageConnectLabel);
	 	connectForm.addCommand(stopCommand);
	 	connectForm.setCommandListener(this);


		// Result screen with an empty label and a Back command, rebuilt on each refresh.
		ResultForm = new Form("");
		if (ntv.equals("1"))
		{
		ResultForm.setTitle("Result");
		}
		else
		{
		ResultForm.setTitle("Ket qua");
		}
		messageLabel= new StringItem (null, null  );		// Message string
		ResultForm.append(messageLabel);
	 	ResultForm.addCommand(backCommand);
	 	ResultForm.setCommandListener(this);
		
	    }
	
/**
 * Drops references to per-screen widgets with release, then shows the main list. Marking it "Main"
 * makes the next list selection read as a service choice.
 */
void mainMenu()
{
		release();
		 	display.setCurrent(menu);
		 	currentMenu="Main";
    }
/**
 * Only edits to acode matter here. The platform calls this for user edits only, so code that
 * changes acode itself calls wcount directly.
 */
public void itemStateChanged(Item item) {	// Called when changed value in the Form
			if (item==acode)wcount();

			}
/**
 * Shows the remaining count in the label. With max 135 and 20 typed characters it reads
 * SMS(115/135):.
 */
private void wcount(){
			
			int remain=max-acode.getString().length();
	acode.setLabel("SMS("+remain+"/"+max+"):");
	}	





/**
 * Builds the compose screen for the account chosen by useacc: a recipient field, a message field
 * limited to max characters, and the last status. useacc must run first, because magicSMSacc
 * becomes the title and max sizes the body field.
 */
public void inputsms(){

		display= Display.getDisplay(this);
		inputForm=new Form("");
			statusLabel= new StringItem ("","" + magicSMSlaststatus);
	  	// The recipient field takes up to 20 characters of phone-number input.
	  	input = new TextField("","", 20, TextField.PHONENUMBER);
			if (ntv.equals("1"))
		{
		input.setLabel("Recipient:");
		statusLabel.setLabel("Last report:");
		}
		else
		{
		input.setLabel("Nguoi nhan:");
		statusLabel.setLabel("Thong bao:");
		}
		// The body starts empty in insert mode, or when the signature leaves no room. Otherwise it
		// is prefilled with a newline plus the signature. With max 100, a 99-character signature
		// still fits: 1 + 99 = 100.
		if (sig.equals("1") || sign.length() >= max){
		acode = new TextField("", "", max, TextField.ANY);
			}
		else
		{
		acode = new TextField("", "\n" +sign, max, TextField.ANY);
		}
		// Called by hand so the counter label is set before the form is shown, because the
		// listener fires only on user edits.
		itemStateChanged(acode);
		inputForm.setTitle(magicSMSacc);
		inputForm.addCommand(clearCommand);
		inputForm.addCommand(BackMenuCommand);
		inputForm.addCommand(nearCommand);
		inputForm.addCommand(checkCommand);
		inputForm.addCommand(sendCommand);
				// Insert signature is offered only in mode "1", where nothing was prefilled.
				if (sig.equals("1")){
		inputForm.addCommand(insertCommand);
}
		inputForm.setCommandListener(this);
		inputForm.setItemStateListener(this);
		inputForm.append(input);
		inputForm.append(acode);
		inputForm.append("=======");
		inputForm.append(statusLabel);
		
		display.setCurrent(inputForm);
		// Send, Check and the recent-number selection all test for this value.
		currentMenu="sms";
	
          		}
 /**
  * Lists the stored recent numbers, skipping any of length 0 or 1, which covers the "0"
  * placeholder. currentMenu stays "sms", and that is how commandAction knows a selection here
  * fills the recipient field.
  */
 public void inputnear() {
 nearlist = new List("Numbers:", Choice.IMPLICIT);
if(near1.length()>1){
nearlist.append(near1,null);
}
if(near2.length()>1){
nearlist.append(near2,null);
 }
if(near3.length()>1){
nearlist.append(near3,null);
}
if(near4.length()>1){
nearlist.append(near4,null);
}
if(near5.length()>1){
nearlist.append(near5,null);
}
if(near6.length()>1){
nearlist.append(near6,null);
}
if(near7.length()>1){
nearlist.append(near7,null);
}
if(near8.length()>1){
nearlist.append(near8,null);
}
if(near9.length()>1){
nearlist.append(near9,null);
}
if(near10.length()>1){
nearlist.append(near10,null);
}
nearlist.addCommand(backCommand);
nearlist.setCommandListener( this);
display.setCurrent(nearlist);
	
          		}

/**
 * Moves a number to the front of the ten-entry history and saves. With history A, B, C, saving D
 * gives D, A, B, C, and the tenth entry falls off when the list is full. Saving A again only
 * rewrites near1. Later slots are not searched, so a number already stored further down can appear
 * twice. Empty input changes nothing.
 */
public void savenear(String near){
if(near.length()>0){
if(near.equals(near1)){
mPreferences.put("near1", near);
near1=near;
}
else{
// The shift runs from the bottom up, so each slot copies its upper neighbour before that neighbour
// is overwritten.
mPreferences.put("near10", near9);
near10=near9;
mPreferences.put("near9", near8);
near9=near8;
mPreferences.put("near8", near7);
near8=near7;
mPreferences.put("near7", near6);
near7=near6;
mPreferences.put("near6", near5);
near6=near5;
mPreferences.put("near5", near4);
near5=near4;
mPreferences.put("near4", near3);
near4=near3;
mPreferences.put("near3", near2);
near3=near2;
mPreferences.put("near2", near1);
near2=near1;
mPreferences.put("near1", near);
near1=near;
}
// A failed save is ignored; the fields keep the new order for this session.
try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}

}
}
/**
 * Copies the name and password of the selected row in the list named by currentMenu into
 * magicSMSacc and magicSMSpass. It also clears cookie so the new account starts without the
 * previous session value. For sv1..sv7, an index outside 0..9 leaves the previous account in
 * place; for sv8, any index other than 0..8 takes slot 10.
 */
public void useacc(){
if (currentMenu.equals("sv1")){
if(vnlist.getSelectedIndex()==0){
magicSMSacc=vn1;
magicSMSpass=vnp1;
cookie="";
}
else if(vnlist.getSelectedIndex()==1){
magicSMSacc=vn2;
magicSMSpass=vnp2;
cookie="";
}
else if(vnlist.getSelectedIndex()==2){
magicSMSacc=vn3;
magicSMSpass=vnp3;
cookie="";
}
else if(vnlist.getSelectedIndex()==3){
magicSMSacc=vn4;
magicSMSpass=vnp4;
cookie="";
}
else if(vnlist.getSelectedIndex()==4){
magicSMSacc=vn5;
magicSMSpass=vnp5;
cookie="";
}
else if(vnlist.getSelectedIndex()==5){
magicSMSacc=vn6;
magicSMSpass=vnp6;
cookie="";
}
else if(vnlist.getSelectedIndex()==6){
magicSMSacc=vn7;
magicSMSpass=vnp7;
cookie="";
}
else if(vnlist.getSelectedIndex()==7){
magicSMSacc=vn8;
magicSMSpass=vnp8;
cookie="";
}
else if(vnlist.getSelectedIndex()==8){
magicSMSacc=vn9;
magicSMSpass=vnp9;
cookie="";
}
else if(vnlist.getSelectedIndex()==9){
magicSMSacc=vn10;
magicSMSpass=vnp10;
cookie="";
}
}
else if (currentMenu.equals("sv2")){
if(mblist.getSelectedIndex()==0){
magicSMSacc=mb1;
magicSMSpass=mbp1;
cookie="";
}
else if(mblist.getSelectedIndex()==1){
magicSMSacc=mb2;
magicSMSpass=mbp2;
cookie="";
}
else if(mblist.getSelectedIndex()==2){
magicSMSacc=mb3;
magicSMSpass=mbp3;
cookie="";
}
else if(mblist.getSelectedIndex()==3){
magicSMSacc=mb4;
magicSMSpass=mbp4;
cookie="";
}
else if(mblist.getSelectedIndex()==4){
magicSMSacc=mb5;
magicSMSpass=mbp5;
cookie="";
}
else if(mblist.getSelectedIndex()==5){
magicSMSacc=mb6;
magicSMSpass=mbp6;
cookie="";
}
else if(mblist.getSelectedIndex()==6){
magicSMSacc=mb7;
magicSMSpass=mbp7;
cookie="";
}
else if(mblist.getSelectedIndex()==7){
magicSMSacc=mb8;
magicSMSpass=mbp8;
cookie="";
}
else if(mblist.getSelectedIndex()==8){
magicSMSacc=mb9;
magicSMSpass=mbp9;
cookie="";
}
else if(mblist.getSelectedIndex()==9){
magicSMSacc=mb10;
magicSMSpass=mbp10;
cookie="";
}
}
else if (currentMenu.equals("sv5")){
if(alflist.getSelectedIndex()==0){
magicSMSacc=alf1;
magicSMSpass=alfp1;
cookie="";
}
else if(alflist.getSelectedIndex()==1){
magicSMSacc=alf2;
magicSMSpass=alfp2;
cookie="";
}
else if(alflist.getSelectedIndex()==2){
magicSMSacc=alf3;
magicSMSpass=alfp3;
cookie="";
}
else if(alflist.getSelectedIndex()==3){
magicSMSacc=alf4;
magicSMSpass=alfp4;
cookie="";
}
else if(alflist.getSelectedIndex()==4){
magicSMSacc=alf5;
magicSMSpass=alfp5;
cookie="";
}
else if(alflist.getSelectedIndex()==5){
magicSMSacc=alf6;
magicSMSpass=alfp6;
cookie="";
}
else if(alflist.getSelectedIndex()==6){
magicSMSacc=alf7;
magicSMSpass=alfp7;
cookie="";
}
else if(alflist.getSelectedIndex()==7){
magicSMSacc=alf8;
magicSMSpass=alfp8;
cookie="";
}
else if(alflist.getSelectedIndex()==8){
magicSMSacc=alf9;
magicSMSpass=alfp9;
cookie="";
}
else if(alflist.getSelectedIndex()==9){
magicSMSacc=alf10;
magicSMSpass=alfp10;
cookie="";
}
}
else if (currentMenu.equals("sv3")){
if(dllist.getSelectedIndex()==0){
magicSMSacc=dl1;
magicSMSpass=dlp1;
cookie="";
}
else if(dllist.getSelectedIndex()==1){
magicSMSacc=dl2;
magicSMSpass=dlp2;
cookie="";
}
else if(dllist.getSelectedIndex()==2){
magicSMSacc=dl3;
magicSMSpass=dlp3;
cookie="";
}
else if(dllist.getSelectedIndex()==3){
magicSMSacc=dl4;
magicSMSpass=dlp4;
cookie="";
}
else if(dllist.getSelectedIndex()==4){
magicSMSacc=dl5;
magicSMSpass=dlp5;
cookie="";
}
else if(dllist.getSelectedIndex()==5){
magicSMSacc=dl6;
magicSMSpass=dlp6;
cookie="";
}
else if(dllist.getSelectedIndex()==6){
magicSMSacc=dl7;
magicSMSpass=dlp7;
cookie="";
}
else if(dllist.getSelectedIndex()==7){
magicSMSacc=dl8;
magicSMSpass=dlp8;
cookie="";
}
else if(dllist.getSelectedIndex()==8){
magicSMSacc=dl9;
magicSMSpass=dlp9;
cookie="";
}
else if(dllist.getSelectedIndex()==9){
magicSMSacc=dl10;
magicSMSpass=dlp10;
cookie="";
}
}
else if (currentMenu.equals("sv4")){
if(lflist.getSelectedIndex()==0){
magicSMSacc=lf1;
magicSMSpass=lfp1;
cookie="";
}
else if(lflist.getSelectedIndex()==1){
magicSMSacc=lf2;
magicSMSpass=lfp2;
cookie="";
}
else if(lflist.getSelectedIndex()==2){
magicSMSacc=lf3;
magicSMSpass=lfp3;
cookie="";
}
else if(lflist.getSelectedIndex()==3){
magicSMSacc=lf4;
magicSMSpass=lfp4;
cookie="";
}
else if(lflist.getSelectedIndex()==4){
magicSMSacc=lf5;
magicSMSpass=lfp5;
cookie="";
}
else if(lflist.getSelectedIndex()==5){
magicSMSacc=lf6;
magicSMSpass=lfp6;
cookie="";
}
else if(lflist.getSelectedIndex()==6){
magicSMSacc=lf7;
magicSMSpass=lfp7;
cookie="";
}
else if(lflist.getSelectedIndex()==7){
magicSMSacc=lf8;
magicSMSpass=lfp8;
cookie="";
}
else if(lflist.getSelectedIndex()==8){
magicSMSacc=lf9;
magicSMSpass=lfp9;
cookie="";
}
else if(lflist.getSelectedIndex()==9){
magicSMSacc=lf10;
magicSMSpass=lfp10;
cookie="";
}
}
else if (currentMenu.equals("sv6")){
if(svnlist.getSelectedIndex()==0){
magicSMSacc=svn1;
magicSMSpass=svnp1;
cookie="";
// For this service the limit depends on the account name: 160 minus its length minus 35. A
// 10-character name leaves 160 - 10 - 35 = 115. The main-menu row for sv6 sets no max, so for this
// service max is set only here.
max=160-(svn1.length())-35;
}
else if(svnlist.getSelectedIndex()==1){
magicSMSacc=svn2;
magicSMSpass=svnp2;
cookie="";
max=160-(svn2.length())-35;
}
else if(svnlist.getSelectedIndex()==2){
magicSMSacc=svn3;
magicSMSpass=svnp3;
cookie="";
max=160-(svn3.length())-35;
}
else if(svnlist.getSelectedIndex()==3){
magicSMSacc=svn4;
magicSMSpass=svnp4;
cookie="";
max=160-(svn4.length())-35;
}
else if(svnlist.getSelectedIndex()==4){
magicSMSacc=svn5;
magicSMSpass=svnp5;
cookie="";
max=160-(svn5.length())-35;
}
else if(svnlist.getSelectedIndex()==5){
magicSMSacc=svn6;
magicSMSpass=svnp6;
cookie="";
max=160-(svn6.length())-35;
}
else if(svnlist.getSelectedIndex()==6){
magicSMSacc=svn7;
magicSMSpass=svnp7;
cookie="";
max=160-(svn7.length())-35;
}
else if(svnlist.getSelectedIndex()==7){
magicSMSacc=svn8;
magicSMSpass=svnp8;
cookie="";
max=160-(svn8.length())-35;
}
else if(svnlist.getSelectedIndex()==8){
magicSMSacc=svn9;
magicSMSpass=svnp9;
cookie="";
max=160-(svn9.length())-35;
}
else if(svnlist.getSelectedIndex()==9){
magicSMSacc=svn10;
magicSMSpass=svnp10;
cookie="";
max=160-(svn10.length())-35;
}
}
else if (currentMenu.equals("sv7")){
if(vtlist.getSelectedIndex()==0){
magicSMSacc=vt1;
magicSMSpass=vtp1;
cookie="";
}
else if(vtlist.getSelectedIndex()==1){
magicSMSacc=vt2;
magicSMSpass=vtp2;
cookie="";
}
else if(vtlist.getSelectedIndex()==2){
magicSMSacc=vt3;
magicSMSpass=vtp3;
cookie="";
}
else if(vtlist.getSelectedIndex()==3){
magicSMSacc=vt4;
magicSMSpass=vtp4;
cookie="";
}
else if(vtlist.getSelectedIndex()==4){
magicSMSacc=vt5;
magicSMSpass=vtp5;
cookie="";
}
else if(vtlist.getSelectedIndex()==5){
magicSMSacc=vt6;
magicSMSpass=vtp6;
cookie="";
}
else if(vtlist.getSelectedIndex()==6){
magicSMSacc=vt7;
magicSMSpass=vtp7;
cookie="";
}
else if(vtlist.getSelectedIndex()==7){
magicSMSacc=vt8;
magicSMSpass=vtp8;
cookie="";
}
else if(vtlist.getSelectedIndex()==8){
magicSMSacc=vt9;
magicSMSpass=vtp9;
cookie="";
}
else if(vtlist.getSelectedIndex()==9){
magicSMSacc=vt10;
magicSMSpass=vtp10;
cookie="";
}
}
else if (currentMenu.equals("sv8")){
if(gqlist.getSelectedIndex()==0){
magicSMSacc=gq1;
magicSMSpass=gqp1;
cookie="";
}
else if(gqlist.getSelectedIndex()==1){
magicSMSacc=gq2;
magicSMSpass=gqp2;
cookie="";
}
else if(gqlist.getSelectedIndex()==2){
magicSMSacc=gq3;
magicSMSpass=gqp3;
cookie="";
}
else if(gqlist.getSelectedIndex()==3){
magicSMSacc=gq4;
magicSMSpass=gqp4;
cookie="";
}
else if(gqlist.getSelectedIndex()==4){
magicSMSacc=gq5;
magicSMSpass=gqp5;
cookie="";
}
else if(gqlist.getSelectedIndex()==5){
magicSMSacc=gq6;
magicSMSpass=gqp6;
cookie="";
}
else if(gqlist.getSelectedIndex()==6){
magicSMSacc=gq7;
magicSMSpass=gqp7;
cookie="";
}
else if(gqlist.getSelectedIndex()==7){
magicSMSacc=gq8;
magicSMSpass=gqp8;
cookie="";
}
else if(gqlist.getSelectedIndex()==8){
magicSMSacc=gq9;
magicSMSpass=gqp9;
cookie="";
}
else {
magicSMSacc=gq10;
magicSMSpass=gqp10;
cookie="";
}
}
} 
public void clearContent(){
// Deletes every character from the message body.
acode.delete(0,acode.size());
}
/**
 * Appends a newline plus the signature only if the result stays within max. With max 135 and a
 * 20-character signature, the body must hold fewer than 115 characters, so at most 114 + 21 = 135.
 * wcount runs either way because changes made by code do not fire itemStateChanged.
 */
public void insertsign(){
if(acode.size()<max-sign.length()){
acode.insert("\n" +sign,acode.size());
wcount();
}
else{
wcount();
}
}
/**
 * Signature editor with up to 100 characters, prefilled with the current signature. Save with
 * currentMenu "editsign" stores it and returns to the main menu.
 */
public void editsign(){
	inputForm=new Form("");
	input = new TextField("", sign, 100, TextField.ANY);
	if (ntv.equals("1")){
	inputForm.setTitle("Edit Signature");
	input.setLabel("Your Signature:");
	}
	else{
	inputForm.setTitle("Sua chu ky");
	input.setLabel("Chu ky:");
	}
	inputForm.addCommand(BackMenuCommand);
	inputForm.addCommand(saveCommand);
	inputForm.append(input);
	inputForm.setCommandListener(this);
	display.setCurrent(inputForm);
	currentMenu="editsign";
}
/**
 * Blank name and password form used for every slot; it is never prefilled. It does not set
 * currentMenu, so the caller sets the slot code right after, and Save and Back use that code to
 * find the slot and its list. It also reassigns input and acode to the new fields.
 */
public void accedit(){
	inputForm=new Form("");
	input = new TextField("User Name:", "", 20, TextField.URL);
	acode = new TextField("Password:", "", 20, TextField.PASSWORD);
	inputForm.addCommand(backCommand);
	inputForm.addCommand(saveCommand);
	inputForm.append(input);
	inputForm.append(acode);
	inputForm.setCommandListener(this);
	display.setCurrent(inputForm);
}
/**
 * Each svN shows one account list, records the service digit sent in requests, and stores the list
 * code in currentMenu. inputForm is replaced by an empty Form, so a later Back or Stop lands on a
 * blank form rather than an earlier screen.
 */
public void sv1(){
inputForm=new Form("");
display.setCurrent(vnlist);
currentMenu="sv1";
service="1";
}
public void sv2(){
inputForm=new Form("");
display.setCurrent(mblist);
service="2";
currentMenu="sv2";
}
public void sv3(){
inputForm=new Form("");
display.setCurrent(dllist);
service="3";
currentMenu="sv3";
}
public void sv4(){
inputForm=new Form("");
display.setCurrent(lflist);
service="4";
currentMenu="sv4";
}
public void sv5(){
inputForm=new Form("");
display.setCurrent(alflist);
service="5";
currentMenu="sv5";
}
public void sv6(){
inputForm=new Form("");
display.setCurrent(svnlist);
service="6";
currentMenu="sv6";
}
public void sv7(){
inputForm=new Form("");
display.setCurrent(vtlist);
service="7";
currentMenu="sv7";
}
public void sv8(){
inputForm=new Form("");
display.setCurrent(gqlist);
service="8";
currentMenu="sv8";
}
/**
 * Vibrates, then shows the captcha image im with a 10-character answer field. Send with
 * currentMenu "captcha" resubmits data with the answer, and Back returns to the compose screen
 * still held in inputForm.
 */
public void inputcaptcha(){
vibrate(dr);

captchaform = new Form("Captcha");
	  	captcha = new TextField("","", 10, TextField.ANY);
		if (ntv.equals("1")){
		captcha.setLabel("Input Captcha:");
		}
		else{
		captcha.setLabel("Nhap Captcha:");
 		}
captchaform.append(new ImageItem(null, im, ImageItem.LAYOUT_CENTER, null));
captchaform.append(captcha);
captchaform.addCommand(backCommand);
captchaform.addCommand(sendCommand);
captchaform.setCommandListener(this);
display.setCurrent(captchaform);
currentMenu="captcha";

}
/**
 * Builds the settings form: popups for language, vibration and signature mode, an exclusive server
 * choice and a free-text server field, each preselected from the current values. Saving with
 * currentMenu "option" reads the selected indexes back, so the entry order here must match the
 * save handler.
 */
public void option(){
inputForm=new Form("");
	cglang = new ChoiceGroup( "", Choice.POPUP);
	vibra = new ChoiceGroup("", Choice.POPUP);
	signtype = new ChoiceGroup( "", Choice.POPUP);
	if (ntv.equals("1")){
	inputForm.setTitle("Advanced Setting");
	cglang.setLabel("Language:");
	cglang.append("English", null);
	cglang.append("Tieng Viet", null);
	vibra.setLabel("Vibrate Option");
	vibra.append("Off", null);
	vibra.append("500(ms)", null);
	vibra.append("1000(ms)", null);
	signtype.setLabel("Signature Option");
	signtype.append("Enable Sign", null);
	signtype.append("Insert Sign", null);
	}
	else{
	inputForm.setTitle("Tuy chon");
	cglang.setLabel("Ngon ngu:");
	cglang.append("Tieng Anh", null);
	cglang.append("Tieng Viet", null);
	vibra.setLabel("Tuy chon rung");
	vibra.append("Tat", null);
	vibra.append("500(ms)", null);
	vibra.append("1000(ms)", null);
	signtype.setLabel("Chu ky");
	signtype.append("Bat Chu ky", null);
	signtype.append("Chen Chu ky", null);
	}
	// Two fixed servers are listed. A custom current server is added as a third entry and
	// selected, so saving without typing keeps it.
	cgserver = new ChoiceGroup("Server:", Choice.EXCLUSIVE);
		cgserver.append("http://mirror.sms-server.example/",null);
		cgserver.append("http://sms-server.example/", null);
		input = new TextField("Other server:","", 50, TextField.URL);
		if (server.equals("http://mirror.sms-server.example/")) {
		cgserver.setSelectedIndex(0,true);
		}
		else if (server.equals("http://sms-server.example/")){
		cgserver.setSelectedIndex(1,true);
		}
		else{
		cgserver.append(server, null);
		cgserver.setSelectedIndex(2,true);
		}
		// ntv "0" selects index 1 and "1" selects index 0. Any other value leaves the popup on its
		// first entry, which a POPUP group selects by default.
		if (ntv.equals("0")) {
		cglang.setSelectedIndex(1,true);
		}
		else if (ntv.equals("1")){
		cglang.setSelectedIndex(0,true);
		}
		// dur "0" and "1" map to indexes 0 and 1; any other value shows the 1000 ms entry.
		if (dur.equals("0")) {
		vibra.setSelectedIndex(0,true);
		}
		else if (dur.equals("1")){
		vibra.setSelectedIndex(1,true);
		}
		else{
		vibra.setSelectedIndex(2,true);
		}
// sig "0" selects the prefill entry and "1" the insert entry; the save handler maps them back the
// same way.
if (sig.equals("0")) {
signtype.setSelectedIndex(0,true);
}
else if (sig.equals("1")){
signtype.setSelectedIndex(1,true);
		}
inputForm.append(cglang);
inputForm.append(vibra);
inputForm.append(signtype);
		inputForm.addCommand(BackMenuCommand);
		inputForm.addCommand(saveCommand);
		inputForm.setCommandListener(this);

// The server choices come after the three popups, followed by the free-text field that can
// override them.
inputForm.append(cgserver);
	inputForm.append(input);
	display.setCurrent(inputForm);
	currentMenu="option";

}
/**
 * Static credits screen. Main Menu is its only Command.
 */
public void about(){
inputForm=new Form("About");
inputForm.append("Magic SMS 1.5\n" + "Phan mem gui tin nhan mien phi qua GPRS/3G.");
inputForm.append("\n+Tac Gia MagicInfo: Nguyen Van An" + "\n-Email: author.one@mail.example");
inputForm.append("\n+Tac Gia MagicSMS: Tran Van Binh" + "\n-Email:author.two@mail.example");
inputForm.append("\n+Tac Gia Sever: Le Van Cuong"+"\n-Email:author.three@mail.example"+"\n+Nha tai tro Server: sponsor.example");
inputForm.append("\n+De biet them thong tin chi tiet vui long ghe tham: http://sms-server.example/");
inputForm.append("");
inputForm.addCommand(BackMenuCommand);
inputForm.setCommandListener(this);
display.setCurrent(inputForm);
currentMenu="about";

}


/**
 * Clears old widget references, then opens the compose screen for the account useacc just chose.
 */
public void sms() {

		release();
		 inputsms();

}

/**
 * Passes the server URL s, the query string and this MIDlet to a new FetcherGSMS. It switches to
 * connectForm first and then calls start on the fetcher.
 */
public void getgsms(String s,String datacookie){
 		FetcherGSMS nfg = new FetcherGSMS(s,datacookie,this);
 				display.setCurrent(connectForm);
  			nfg.start();
     }

/**
 * Single handler for every screen. It branches on Command identity first and then, where one
 * Command serves several screens, on currentMenu. The final else is reached through an implicit
 * List's select action.
 */
public void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
		    destroyApp(true);
	    } 

else if (c==BackMenuCommand){
mainMenu();
}
			
else if (c==aboutCommand){
about();	
}
else if (c==editCommand){
if (currentMenu.equals("sv1")){
		if(vnlist.getSelectedIndex()==0){
		accedit();
		currentMenu="vn1";
		}
		else if(vnlist.getSelectedIndex()==1){
		accedit();
		currentMenu="vn2";
		}
		else if(vnlist.getSelectedIndex()==2){
		accedit();
		currentMenu="vn3";
		}
		else if(vnlist.getSelectedIndex()==3){
		accedit();
		currentMenu="vn4";
		}
		else if(vnlist.getSelectedIndex()==4){
		accedit();
		currentMenu="vn5";
		}
		else if(vnlist.getSelectedIndex()==5){
		accedit();
		currentMenu="vn6";
		}
		else if(vnlist.getSelectedIndex()==6){
		accedit();
		currentMenu="vn7";
		}
		else if(vnlist.getSelectedIndex()==7){
		accedit();
		currentMenu="vn8";
		}
		else if(vnlist.getSelectedIndex()==8){
		accedit();
		currentMenu="vn9";
		}
		else{
		accedit();
		currentMenu="vn10";
		}
		}
		else if (currentMenu.equals("sv2")){
	if(mblist.getSelectedIndex()==0){
		accedit();
		currentMenu="mb1";
		}
		else if(mblist.getSelectedIndex()==1){
		accedit();
		currentMenu="mb2";
		}
		else if(mblist.getSelectedIndex()==2){
		accedit();
		currentMenu="mb3";
		}
		else if(mblist.getSelectedIndex()==3){
		accedit();
		currentMenu="mb4";
		}
		else if(mblist.getSelectedIndex()==4){
		accedit();
		currentMenu="mb5";
		}
		else if(mblist.getSelectedIndex()==5){
		accedit();
		currentMenu="mb6";
		}
		else if(mblist.getSelectedIndex()==6){
		accedit();
		currentMenu="mb7";
		}
		else if(mblist.getSelectedIndex()==7){
		accedit();
		currentMenu="mb8";
		}
		else if(mblist.getSelectedIndex()==8){
		accedit();
		currentMenu="mb9";
		}
		else{
		accedit();
		currentMenu="mb10";
		}
		}
	
		else if (currentMenu.equals("sv5")){
	if(alflist.getSelectedIndex()==0){
		accedit();
		currentMenu="alf1";
		}
		else if(alflist.getSelectedIndex()==1){
		accedit();
		currentMenu="alf2";
		}
		else if(alflist.getSelectedIndex()==2){
		accedit();
		currentMenu="alf3";
		}
		else if(alflist.getSelectedIndex()==3){
		accedit();
		currentMenu="alf4";
		}
		else if(alflist.getSelectedIndex()==4){
		accedit();
		currentMenu="alf5";
		}
		else if(alflist.getSelectedIndex()==5){
		accedit();
		currentMenu="alf6";
		}
		else if(alflist.getSelectedIndex()==6){
		accedit();
		currentMenu="alf7";
		}
		else if(alflist.getSelectedIndex()==7){
		accedit();
		currentMenu="alf8";
		}
		else if(alflist.getSelectedIndex()==8){
		accedit();
		currentMenu="alf9";
		}
		else{
		accedit();
		currentMenu="alf10";
		}
		}
		else if (currentMenu.equals("sv4")){
	if(lflist.getSelectedIndex()==0){
		accedit();
		currentMenu="lf1";
		}
		else if(lflist.getSelectedIndex()==1){
		accedit();
		currentMenu="lf2";
		}
		else if(lflist.getSelectedIndex()==2){
		accedit();
		currentMenu="lf3";
		}
		else if(lflist.getSelectedIndex()==3){
		accedit();
		currentMenu="lf4";
		}
		else if(lflist.getSelectedIndex()==4){
		accedit();
		currentMenu="lf5";
		}
		else if(lflist.getSelectedIndex()==5){
		accedit();
		currentMenu="lf6";
		}
		else if(lflist.getSelectedIndex()==6){
		accedit();
		currentMenu="lf7";
		}
		else if(lflist.getSelectedIndex()==7){
		accedit();
		currentMenu="lf8";
		}
		else if(lflist.getSelectedIndex()==8){
		accedit();
		currentMenu="lf9";
		}
		else{
		accedit();
		currentMenu="lf10";
		}
		}
		else if (currentMenu.equals("sv3")){
	if(dllist.getSelectedIndex()==0){
		accedit();
		currentMenu="dl1";
		}
		else if(dllist.getSelectedIndex()==1){
		accedit();
		currentMenu="dl2";
		}
		else if(dllist.getSelectedIndex()==2){
		accedit();
		currentMenu="dl3";
		}
		else if(dllist.getSelectedIndex()==3){
		accedit();
		currentMenu="dl4";
		}
		else if(dllist.getSelectedIndex()==4){
		accedit();
		currentMenu="dl5";
		}
		else if(dllist.getSelectedIndex()==5){
		accedit();
		currentMenu="dl6";
		}
		else if(dllist.getSelectedIndex()==6){
		accedit();
		currentMenu="dl7";
		}
		else if(dllist.getSelectedIndex()==7){
		accedit();
		currentMenu="dl8";
		}
		else if(dllist.getSelectedIndex()==8){
		accedit();
		currentMenu="dl9";
		}
		else{
		accedit();
		currentMenu="dl10";
		}
		}
		else if (currentMenu.equals("sv6")){
	if(svnlist.getSelectedIndex()==0){
		accedit();
		currentMenu="svn1";
		}
		else if(svnlist.getSelectedIndex()==1){
		accedit();
		currentMenu="svn2";
		}
		else if(svnlist.getSelectedIndex()==2){
		accedit();
		currentMenu="svn3";
		}
		else if(svnlist.getSelectedIndex()==3){
		accedit();
		currentMenu="svn4";
		}
		else if(svnlist.getSelectedIndex()==4){
		accedit();
		currentMenu="svn5";
		}
		else if(svnlist.getSelectedIndex()==5){
		accedit();
		currentMenu="svn6";
		}
		else if(svnlist.getSelectedIndex()==6){
		accedit();
		currentMenu="svn7";
		}
		else if(svnlist.getSelectedIndex()==7){
		accedit();
		currentMenu="svn8";
		}
		else if(svnlist.getSelectedIndex()==8){
		accedit();
		currentMenu="svn9";
		}
		else{
		accedit();
		currentMenu="svn10";
		}
		}
		
		else if (currentMenu.equals("sv7")){
	if(vtlist.getSelectedIndex()==0){
		accedit();
		currentMenu="vt1";
		}
		else if(vtlist.getSelectedIndex()==1){
		accedit();
		currentMenu="vt2";
		}
		else if(vtlist.getSelectedIndex()==2){
		accedit();
		currentMenu="vt3";
		}
		else if(vtlist.getSelectedIndex()==3){
		accedit();
		currentMenu="vt4";
		}
		else if(vtlist.getSelectedIndex()==4){
		accedit();
		currentMenu="vt5";
		}
		else if(vtlist.getSelectedIndex()==5){
		accedit();
		currentMenu="vt6";
		}
		else if(vtlist.getSelectedIndex()==6){
		accedit();
		currentMenu="vt7";
		}
		else if(vtlist.getSelectedIndex()==7){
		accedit();
		currentMenu="vt8";
		}
		else if(vtlist.getSelectedIndex()==8){
		accedit();
		currentMenu="vt9";
		}
		else{
		accedit();
		currentMenu="vt10";
		}
		}
		
		
		else if (currentMenu.equals("sv8")){
	if(gqlist.getSelectedIndex()==0){
		accedit();
		currentMenu="gq1";
		}
		else if(gqlist.getSelectedIndex()==1){
		accedit();
		currentMenu="gq2";
		}
		else if(gqlist.getSelectedIndex()==2){
		accedit();
		currentMenu="gq3";
		}
		else if(gqlist.getSelectedIndex()==3){
		accedit();
		currentMenu="gq4";
		}
		else if(gqlist.getSelectedIndex()==4){
		accedit();
		currentMenu="gq5";
		}
		else if(gqlist.getSelectedIndex()==5){
		accedit();
		currentMenu="gq6";
		}
		else if(gqlist.getSelectedIndex()==6){
		accedit();
		currentMenu="gq7";
		}
		else if(gqlist.getSelectedIndex()==7){
		accedit();
		currentMenu="gq8";
		}
		else if(gqlist.getSelectedIndex()==8){
		accedit();
		currentMenu="gq9";
		}
		else{
		accedit();
		currentMenu="gq10";
		}
		}
}
else if (c==optCommand){
option();
}		
else if (c==clearCommand){
// After clearing, the signature is put back in prefill mode when it is shorter than max, matching
// the start state built in inputsms.
clearContent();
    if (sig.equals("0") && sign.length() < max) {	
	acode.insert("\n" +sign,acode.size());
}
	
}
else if (c==insertCommand){
insertsign();
}
else if (c==signCommand){
editsign();
}
else if (c==backCommand){	
	// From the captcha screen, Back returns to the compose screen and restores "sms" so Send works
	// on it again.
	if (currentMenu.equals("captcha")){
display.setCurrent(inputForm);
currentMenu="sms";
 }
	else if(currentMenu.equals("vn1")|currentMenu.equals("vn2")|currentMenu.equals("vn3")|currentMenu.equals("vn4")|currentMenu.equals("vn5")|currentMenu.equals("vn6")|currentMenu.equals("vn7")|currentMenu.equals("vn8")|currentMenu.equals("vn9")|currentMenu.equals("vn10")){
	 sv1();
	}
	else if(currentMenu.equals("mb1")|currentMenu.equals("mb2")|currentMenu.equals("mb3")|currentMenu.equals("mb4")|currentMenu.equals("mb5")|currentMenu.equals("mb6")|currentMenu.equals("mb7")|currentMenu.equals("mb8")|currentMenu.equals("mb9")|currentMenu.equals("mb10")){
	 sv2();
	}
	else if(currentMenu.equals("dl1")|currentMenu.equals("dl2")|currentMenu.equals("dl3")|currentMenu.equals("dl4")|currentMenu.equals("dl5")|currentMenu.equals("dl6")|currentMenu.equals("dl7")|currentMenu.equals("dl8")|currentMenu.equals("dl9")|currentMenu.equals("dl10")){
	 sv3();
	}
	else if(currentMenu.equals("lf1")|currentMenu.equals("lf2")|currentMenu.equals("lf3")|currentMenu.equals("lf4")|currentMenu.equals("lf5")|currentMenu.equals("lf6")|currentMenu.equals("lf7")|currentMenu.equals("lf8")|currentMenu.equals("lf9")|currentMenu.equals("lf10")){
	 sv4();
	}
	else if(currentMenu.equals("alf1")|currentMenu.equals("alf2")|currentMenu.equals("alf3")|currentMenu.equals("alf4")|currentMenu.equals("alf5")|currentMenu.equals("alf6")|currentMenu.equals("alf7")|currentMenu.equals("alf8")|currentMenu.equals("alf9")|currentMenu.equals("alf10")){
	 sv5();
	}
	else if(currentMenu.equals("svn1")|currentMenu.equals("svn2")|currentMenu.equals("svn3")|currentMenu.equals("svn4")|currentMenu.equals("svn5")|currentMenu.equals("svn6")|currentMenu.equals("svn7")|currentMenu.equals("svn8")|currentMenu.equals("svn9")|currentMenu.equals("svn10")){
	 sv6();
	}
	else if(currentMenu.equals("vt1")|currentMenu.equals("vt2")|currentMenu.equals("vt3")|currentMenu.equals("vt4")|currentMenu.equals("vt5")|currentMenu.equals("vt6")|currentMenu.equals("vt7")|currentMenu.equals("vt8")|currentMenu.equals("vt9")|currentMenu.equals("vt10")){
	 sv7();
	}
	else if(currentMenu.equals("gq1")|currentMenu.equals("gq2")|currentMenu.equals("gq3")|currentMenu.equals("gq4")|currentMenu.equals("gq5")|currentMenu.equals("gq6")|currentMenu.equals("gq7")|currentMenu.equals("gq8")|currentMenu.equals("gq9")|currentMenu.equals("gq10")){
	 sv8();
	}
	else{
	// Covers error forms shown over the compose screen as well as the settings, about and
	// signature screens, returning to whatever inputForm holds.
	display.setCurrent(inputForm);
	}


}
else if (c==stopCommand){	


// Switches back to inputForm; this handler makes no call on the FetcherGSMS that was started.
display.setCurrent(inputForm);

	}

else if (c == sendCommand) {		// SEND COMMAND
        if (currentMenu.equals("sms")){ 
		// Sends only when the recipient has at least 3 characters and both the account name and
		// the password are non-empty.
		if(input.size()>2 && !magicSMSacc.equals("") && !magicSMSpass.equals("")){
		recp =input.getString();
     // The result has the shape &com=send&service=S&username=U&password=P&phone=N&content=T, with
     // each value passed through _urlencode. It is kept in data so the captcha step can reuse it.
     data="&com=send&service="+_urlencode.encode(service)+"&username="+_urlencode.encode(magicSMSacc)+"&password="+_urlencode.encode(magicSMSpass)+"&phone="+_urlencode.encode(recp)+"&content="+_urlencode.encode(acode.getString());
		  // The request goes out only while cookie is neither "null" nor "0", and cookies is
		  // always the last parameter.
		  if (!cookie.equals(null) && !cookie.equals("null") && !cookie.equals("0")){
		   getgsms(server,data + "&cookies="+ cookie);
    }  
		// The number is recorded in the history even when no request was issued.
		savenear(recp);
	}
	else if(magicSMSacc.equals("")|magicSMSpass.equals("")){
	errorMessage("Invalid Account or Password.!!");
	}
	else{
	errorMessage("Unknow Number");
	}
	}
	// Captcha submit reuses data from the last send and adds the typed answer and the current
	// cookie. It then clears the field for another try.
	if (currentMenu.equals("captcha")){ 
scaptcha=captcha.getString();
captcha.setString("");
 if (!cookie.equals(null) && !cookie.equals("null") && !cookie.equals("0")){
		   getgsms(server,data +"&captcha="+scaptcha+ "&cookies="+ cookie);
    }  
}
   }
else if (c == checkCommand) {		// Kiem tra CHECK COMMAND
			// The account check needs a chosen name and password. From the compose screen it sends
			// com=check with the service, username and password only, under the same cookie
			// condition as Send.
			if(magicSMSacc.equals("")|magicSMSpass.equals("")){
				errorMessage("Invalid Account or Password!!!");
				}
			else if (currentMenu.equals("sms")){ 
			data="&com=check&service="+_urlencode.encode(service)+"&username="+_urlencode.encode(magicSMSacc)+"&password="+_urlencode.encode(magicSMSpass);
			if (!cookie.equals(null)&& !cookie.equals("null")&& !cookie.equals("0")){
		getgsms(server,data +"&cookies="+cookie);
				}  
         }
    }

else if (c == saveCommand) {		// Luu Account
	// Every account-slot save follows one sequence: store the name from input and the password
	// from acode, update the fields, save, clear cookie, refresh so the row shows the new name,
	// then show that service's list again. refresh must come before svN, because svN displays the
	// list object that refresh replaces.
	if (currentMenu.equals("vn1")){
	mPreferences.put("vn1", input.getString());
vn1=input.getString();
mPreferences.put("vnp1", acode.getString());
vnp1=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn2")){
	mPreferences.put("vn2", input.getString());
vn2=input.getString();
mPreferences.put("vnp2", acode.getString());
vnp2=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn3")){
	mPreferences.put("vn3", input.getString());
vn3=input.getString();
mPreferences.put("vnp3", acode.getString());
vnp3=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn4")){
	mPreferences.put("vn4", input.getString());
vn4=input.getString();
mPreferences.put("vnp4", acode.getString());
vnp4=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn5")){
	mPreferences.put("vn5", input.getString());
vn5=input.getString();
mPreferences.put("vnp5", acode.getString());
vnp5=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn6")){
	mPreferences.put("vn6", input.getString());
vn6=input.getString();
mPreferences.put("vnp6", acode.getString());
vnp6=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn7")){
	mPreferences.put("vn7", input.getString());
vn7=input.getString();
mPreferences.put("vnp7", acode.getString());
vnp7=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn8")){
	mPreferences.put("vn8", input.getString());
vn8=input.getString();
mPreferences.put("vnp8", acode.getString());
vnp8=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn9")){
	mPreferences.put("vn9", input.getString());
vn9=input.getString();
mPreferences.put("vnp9", acode.getString());
vnp9=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	else if (currentMenu.equals("vn10")){
	mPreferences.put("vn10", input.getString());
vn10=input.getString();
mPreferences.put("vnp10", acode.getString());
vnp10=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv1();
	}
	
	else if (currentMenu.equals("mb1")){
	mPreferences.put("mb1", input.getString());
mb1=input.getString();
mPreferences.put("mbp1", acode.getString());
mbp1=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb2")){
	mPreferences.put("mb2", input.getString());
mb2=input.getString();
mPreferences.put("mbp2", acode.getString());
mbp2=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb3")){
	mPreferences.put("mb3", input.getString());
mb3=input.getString();
mPreferences.put("mbp3", acode.getString());
mbp3=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb4")){
	mPreferences.put("mb4", input.getString());
mb4=input.getString();
mPreferences.put("mbp4", acode.getString());
mbp4=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb5")){
	mPreferences.put("mb5", input.getString());
mb5=input.getString();
mPreferences.put("mbp5", acode.getString());
mbp5=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb6")){
	mPreferences.put("mb6", input.getString());
mb6=input.getString();
mPreferences.put("mbp6", acode.getString());
mbp6=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb7")){
	mPreferences.put("mb7", input.getString());
mb7=input.getString();
mPreferences.put("mbp7", acode.getString());
mbp7=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb8")){
	mPreferences.put("mb8", input.getString());
mb8=input.getString();
mPreferences.put("mbp8", acode.getString());
mbp8=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb9")){
	mPreferences.put("mb9", input.getString());
mb9=input.getString();
mPreferences.put("mbp9", acode.getString());
mbp9=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	else if (currentMenu.equals("mb10")){
	mPreferences.put("mb10", input.getString());
mb10=input.getString();
mPreferences.put("mbp10", acode.getString());
mbp10=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv2();
	}
	
	else if (currentMenu.equals("alf1")){
	mPreferences.put("alf1", input.getString());
alf1=input.getString();
mPreferences.put("alfp1", acode.getString());
alfp1=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf2")){
	mPreferences.put("alf2", input.getString());
alf2=input.getString();
alfp2=acode.getString();	
mPreferences.put("alfp2", acode.getString());


	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf3")){
	mPreferences.put("alf3", input.getString());
alf3=input.getString();
mPreferences.put("alfp3", acode.getString());
alfp3=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf4")){
	mPreferences.put("alf4", input.getString());
alf4=input.getString();
mPreferences.put("alfp4", acode.getString());
alfp4=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf5")){
	mPreferences.put("alf5", input.getString());
alf5=input.getString();
mPreferences.put("alfp5", acode.getString());
alfp5=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf6")){
	mPreferences.put("alf6", input.getString());
alf6=input.getString();
mPreferences.put("alfp6", acode.getString());
alfp6=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf7")){
	mPreferences.put("alf7", input.getString());
alf7=input.getString();
mPreferences.put("alfp7", acode.getString());
alfp7=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf8")){
	mPreferences.put("alf8", input.getString());
alf8=input.getString();
mPreferences.put("alfp8", acode.getString());
alfp8=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf9")){
	mPreferences.put("alf9", input.getString());
alf9=input.getString();
mPreferences.put("alfp9", acode.getString());
alfp9=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	else if (currentMenu.equals("alf10")){
	mPreferences.put("alf10", input.getString());
alf10=input.getString();
mPreferences.put("alfp10", acode.getString());
alfp10=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv5();
	}
	
	else if (currentMenu.equals("dl1")){
	mPreferences.put("dl1", input.getString());
dl1=input.getString();
mPreferences.put("dlp1", acode.getString());
dlp1=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("dl2")){
	mPreferences.put("dl2", input.getString());
dl2=input.getString();
mPreferences.put("dlp2", acode.getString());
dlp2=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("dl3")){
	mPreferences.put("dl3", input.getString());
dl3=input.getString();
mPreferences.put("dlp3", acode.getString());
dlp3=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("dl4")){
	mPreferences.put("dl4", input.getString());
dl4=input.getString();
mPreferences.put("dlp4", acode.getString());
dlp4=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("dl5")){
	mPreferences.put("dl5", input.getString());
dl5=input.getString();
mPreferences.put("dlp5", acode.getString());
dlp5=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
		else if (currentMenu.equals("dl6")){
	mPreferences.put("dl6", input.getString());
dl6=input.getString();
mPreferences.put("dlp6", acode.getString());
dlp6=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("dl7")){
	mPreferences.put("dl7", input.getString());
dl7=input.getString();
mPreferences.put("dlp7", acode.getString());
dlp7=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("dl8")){
	mPreferences.put("dl8", input.getString());
dl8=input.getString();
mPreferences.put("dlp8", acode.getString());
dlp8=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("dl9")){
	mPreferences.put("dl9", input.getString());
dl9=input.getString();
mPreferences.put("dlp9", acode.getString());
dlp9=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("dl10")){
	mPreferences.put("dl10", input.getString());
dl10=input.getString();
mPreferences.put("dlp10", acode.getString());
dlp10=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv3();
	}
	else if (currentMenu.equals("lf1")){
	mPreferences.put("lf1", input.getString());
lf1=input.getString();
mPreferences.put("lfp1", acode.getString());
lfp1=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("lf2")){
	mPreferences.put("lf2", input.getString());
lf2=input.getString();
mPreferences.put("lfp2", acode.getString());
lfp2=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("lf3")){
	mPreferences.put("lf3", input.getString());
lf3=input.getString();
mPreferences.put("lfp3", acode.getString());
lfp3=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("lf4")){
	mPreferences.put("lf4", input.getString());
lf4=input.getString();
mPreferences.put("lfp4", acode.getString());
lfp4=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("lf5")){
	mPreferences.put("lf5", input.getString());
lf5=input.getString();
mPreferences.put("lfp5", acode.getString());
lfp5=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
		else if (currentMenu.equals("lf6")){
	mPreferences.put("lf6", input.getString());
lf6=input.getString();
mPreferences.put("lfp6", acode.getString());
lfp6=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("lf7")){
	mPreferences.put("lf7", input.getString());
lf7=input.getString();
mPreferences.put("lfp7", acode.getString());
lfp7=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("lf8")){
	mPreferences.put("lf8", input.getString());
lf8=input.getString();
mPreferences.put("lfp8", acode.getString());
lfp8=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("lf9")){
	mPreferences.put("lf9", input.getString());
lf9=input.getString();
mPreferences.put("lfp9", acode.getString());
lfp9=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("lf10")){
	mPreferences.put("lf10", input.getString());
lf10=input.getString();
mPreferences.put("lfp10", acode.getString());
lfp10=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv4();
	}
	else if (currentMenu.equals("svn1")){
	mPreferences.put("svn1", input.getString());
svn1=input.getString();
mPreferences.put("svnp1", acode.getString());
svnp1=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	else if (currentMenu.equals("svn2")){
	mPreferences.put("svn2", input.getString());
svn2=input.getString();
mPreferences.put("svnp2", acode.getString());
svnp2=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	else if (currentMenu.equals("svn3")){
	mPreferences.put("svn3", input.getString());
svn3=input.getString();
mPreferences.put("svnp3", acode.getString());
svnp3=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	else if (currentMenu.equals("svn4")){
	mPreferences.put("svn4", input.getString());
svn4=input.getString();
mPreferences.put("svnp4", acode.getString());
svnp4=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	else if (currentMenu.equals("svn5")){
	mPreferences.put("svn5", input.getString());
svn5=input.getString();
mPreferences.put("svnp5", acode.getString());
svnp5=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
		else if (currentMenu.equals("svn6")){
	mPreferences.put("svn6", input.getString());
svn6=input.getString();
mPreferences.put("svnp6", acode.getString());
svnp6=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	else if (currentMenu.equals("svn7")){
	mPreferences.put("svn7", input.getString());
svn7=input.getString();
mPreferences.put("svnp7", acode.getString());
svnp7=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	else if (currentMenu.equals("svn8")){
	mPreferences.put("svn8", input.getString());
svn8=input.getString();
mPreferences.put("svnp8", acode.getString());
svnp8=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	else if (currentMenu.equals("svn9")){
	mPreferences.put("svn9", input.getString());
svn9=input.getString();
mPreferences.put("svnp9", acode.getString());
svnp9=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	else if (currentMenu.equals("svn10")){
	mPreferences.put("svn10", input.getString());
svn10=input.getString();
mPreferences.put("svnp10", acode.getString());
svnp10=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv6();
	}
	
	else if (currentMenu.equals("vt1")){
	mPreferences.put("vt1", input.getString());
vt1=input.getString();
mPreferences.put("vtp1", acode.getString());
vtp1=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("vt2")){
	mPreferences.put("vt2", input.getString());
vt2=input.getString();
mPreferences.put("vtp2", acode.getString());
vtp2=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("vt3")){
	mPreferences.put("vt3", input.getString());
vt3=input.getString();
mPreferences.put("vtp3", acode.getString());
vtp3=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("vt4")){
	mPreferences.put("vt4", input.getString());
vt4=input.getString();
mPreferences.put("vtp4", acode.getString());
vtp4=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("vt5")){
	mPreferences.put("vt5", input.getString());
vt5=input.getString();
mPreferences.put("vtp5", acode.getString());
vtp5=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
		else if (currentMenu.equals("vt6")){
	mPreferences.put("vt6", input.getString());
vt6=input.getString();
mPreferences.put("vtp6", acode.getString());
vtp6=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("vt7")){
	mPreferences.put("vt7", input.getString());
vt7=input.getString();
mPreferences.put("vtp7", acode.getString());
vtp7=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("vt8")){
	mPreferences.put("vt8", input.getString());
vt8=input.getString();
mPreferences.put("vtp8", acode.getString());
vtp8=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("vt9")){
	mPreferences.put("vt9", input.getString());
vt9=input.getString();
mPreferences.put("vtp9", acode.getString());
vtp9=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("vt10")){
	mPreferences.put("vt10", input.getString());
vt10=input.getString();
mPreferences.put("vtp10", acode.getString());
vtp10=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv7();
	}
	else if (currentMenu.equals("gq1")){
	mPreferences.put("gq1", input.getString());
gq1=input.getString();
mPreferences.put("gqp1", acode.getString());
gqp1=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("gq2")){
	mPreferences.put("gq2", input.getString());
gq2=input.getString();
mPreferences.put("gqp2", acode.getString());
gqp2=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("gq3")){
	mPreferences.put("gq3", input.getString());
gq3=input.getString();
mPreferences.put("gqp3", acode.getString());
gqp3=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("gq4")){
	mPreferences.put("gq4", input.getString());
gq4=input.getString();
mPreferences.put("gqp4", acode.getString());
gqp4=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("gq5")){
	mPreferences.put("gq5", input.getString());
gq5=input.getString();
mPreferences.put("gqp5", acode.getString());
gqp5=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
		else if (currentMenu.equals("gq6")){
	mPreferences.put("gq6", input.getString());
gq6=input.getString();
mPreferences.put("gqp6", acode.getString());
gqp6=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("gq7")){
	mPreferences.put("gq7", input.getString());
gq7=input.getString();
mPreferences.put("gqp7", acode.getString());
gqp7=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("gq8")){
	mPreferences.put("gq8", input.getString());
gq8=input.getString();
mPreferences.put("gqp8", acode.getString());
gqp8=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("gq9")){
	mPreferences.put("gq9", input.getString());
gq9=input.getString();
mPreferences.put("gqp9", acode.getString());
gqp9=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("gq10")){
	mPreferences.put("gq10", input.getString());
gq10=input.getString();
mPreferences.put("gqp10", acode.getString());
gqp10=acode.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	cookie="";
	refresh();
	sv8();
	}
	else if (currentMenu.equals("editsign")){
	// Stores the edited signature and returns to the main menu. New compose screens pick it up
	// because inputsms reads sign each time.
	mPreferences.put("sign", input.getString());
	sign=input.getString();
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	mainMenu();	
	}
	//========chon tuy chon========
	else if (currentMenu.equals("option")){
	// A typed address wins unless it is empty or equal to the current server. In that case the
	// selected choice entry is stored.
	if (input.getString().equals("") | input.getString().equals(server)){
	mPreferences.put("magicServer", cgserver.getString(cgserver.getSelectedIndex()));
	server=cgserver.getString(cgserver.getSelectedIndex());
	}
	else{
	mPreferences.put("magicServer", input.getString());
	server= input.getString();
	}
	// Vibration index 0, 1 and 2 store dur "0", "1" and "2" with dr 0, 500 and 1000 ms.
	if (vibra.getSelectedIndex()==0){
	dur="0";
	dr=0;
	}
	else if (vibra.getSelectedIndex()==1){
	dur="1";
	dr=500;
	}
	else{
	dur="2";
	dr=1000;
	}
    // Language index 0 stores ntv "1" (English) and index 1 stores "0". Either way isbb becomes
    // "1".
    if (cglang.getSelectedIndex()==0){
		ntv="1";
		isbb="1";	
		}
	else if (cglang.getSelectedIndex()==1){
		ntv="0";
		isbb="1";	
		}
		if (signtype.getSelectedIndex()==0){
		sig="0";
		}
		else if (signtype.getSelectedIndex()==1){
		sig="1";
		}
	mPreferences.put("dur", dur);
	mPreferences.put("ntv", ntv);
	mPreferences.put("isbb", isbb);
		mPreferences.put("sig", sig);
	try {
		mPreferences.save();
	} catch (RecordStoreException rse) {
	}
	// refresh relabels every Command in the new language, and mainMenu then shows the rebuilt main
	// list.
	refresh();
	mainMenu();	
	
	}
	
	//======dong chon tuy chon===========================
	}

	else if (c==nearCommand) {		// Dua ra cac so thuong su dung danh cho inputsms
			// Shows the recent-number list; currentMenu stays "sms" while it is on display.
			inputnear();
         }
	else {
		// Reached through a List's select action, so the current screen is the List just used.
		List down = (List)display.getCurrent();
		// While currentMenu is "sms", the list on display is nearlist, and the chosen number goes
		// into the recipient field of the compose screen.
		if (currentMenu.equals("sms")){

				input.setString(nearlist.getString(nearlist.getSelectedIndex()));
				display.setCurrent(inputForm);
 		}
			 
    // Any of the ten rows picks that account and opens the compose screen. This block runs before
    // the Main check, and sms() sets currentMenu to "sms", so one selection is never handled
    // twice.
    if (currentMenu.equals("sv1") | currentMenu.equals("sv2") | currentMenu.equals("sv3") | currentMenu.equals("sv4")| currentMenu.equals("sv5") | currentMenu.equals("sv6") | currentMenu.equals("sv7")| currentMenu.equals("sv8")){
			  
    switch (down.getSelectedIndex()) {	// Selection of an account
			    
		
		case 0:
		useacc();
		sms();
		break;
		case 1:
		useacc();
		sms();
		break;
		case 2:
		useacc();
		sms();
		break;
		case 3:
		useacc();
		sms();
		break;
		case 4:
		useacc();
		sms();
		break;
		case 5:
		useacc();
		sms();
		break;
		case 6:
		useacc();
		sms();
		break;
		case 7:
		useacc();
		sms();
		break;
		case 8:
		useacc();
		sms();
		break;
		case 9:
		useacc();
		sms();
		break;
		}
		}
		// Main-menu rows set the message limit for their service, then open its account list. Row
		// 6 sets none because useacc derives max from the account chosen for that service.
		if (currentMenu.equals("Main")){	
      switch (down.getSelectedIndex()) {	// Selection of the Main Menu
			    
		
		case 0:
		max=135;
		sv7();
		break;
		case 1:
		max=100;
		sv1();
		break;
		case 2:
		max=135;
		sv2();
		break;
		case 3:
		max=130;
		sv3();
		break;
		case 4:
		max=140;
		sv4();
		break;
		case 5:
		max=160;
		sv5();
		break;
		case 6:
		sv6();
		break;
		case 7:
		max=160;
		sv8();
		break;
		}
		}
	
 	}
			
		
	 
		} //-----------KET THUC LENH

	   public void run() {
    
  	 }
	 

/**
 * Shows s on a new form after vibrating. Its Back goes through the backCommand branch, which
 * returns to inputForm when currentMenu is still "sms".
 */
public void errorMessage(String s) {	// Display Error Message
		Form alert_form   = new Form("Error");    // Form to display error message
    	alert_form.append( new StringItem("", s) );
    	alert_form.addCommand( backCommand);
    	alert_form.setCommandListener( this);
		vibrate(dr);
    	display.setCurrent( alert_form);
}
/**
 * Drops references to the previous screen's widgets so the next builder starts from null. inputsms
 * and option create fresh fields afterwards.
 */
void release(){
inputForm   =null;
nearlist=null;
cgserver= null;	 
cglang= null;
input = null;
acode =null;
captcha= null;
}
    }
