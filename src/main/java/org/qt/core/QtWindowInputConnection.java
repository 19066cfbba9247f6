/*
 * Bridges an Android input method to the native Qt editor through QtApplicationBase calls. Edits,
 * composing text, key events and selection changes go to Qt, and queries are answered from the
 * editor text with the composing text spliced in at the cursor. fullQtText and fullQtTextCursor
 * give every read path that same view of the text. In fullscreen mode most edits are applied at
 * once, and restartInput makes the input method read the text again. The inner Editable reads
 * through the same text and turns its writes and composing-span changes into calls on the outer
 * connection's delete, commit and composing methods.
 */
package org.qt.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Array;
import java.util.Map;
import java.util.WeakHashMap;

public class QtWindowInputConnection extends BaseInputConnection {

	/**
	 * The view this connection was created for; sendTextFromQtToAndroid restarts input on it.
	 */
	private android.view.View m_targetView;
	/**
	 * Static so the static helpers can log with it, but it is only assigned in the constructor.
	 */
	private static String tag;
	private Editable mEditable;
	/**
	 * Static, so every instance shares the fullscreen state last reported through
	 * reportFullscreenMode.
	 */
	private static boolean mFullscreen = false;
	/**
	 * Holds the token of the last non-null request passed to getExtractedText.
	 */
	int mToken = 0;

	/**
	 * Compared with the runtime class name of span objects to recognise the span an input method
	 * uses to mark composing text.
	 */
	private final static String c_composingSpanClass = "android.view.inputmethod.ComposingText";

	public QtWindowInputConnection(android.view.View targetView)
	{
		// The true flag tells BaseInputConnection this is a full editor.
		super(targetView, true);
		mEditable = new MyEditable();
		m_targetView = targetView;
		tag = "Qt JAVA.QtWindowInputConnection/QAKB";
	}

	@Override
	public boolean performPrivateCommand(String action, Bundle data)
	{
		Log.d(tag, "performPrivateCommand (" + action + ")");
		return true;
	}

	@Override
	public boolean reportFullscreenMode (boolean enabled)
	{
		Log.d(tag, "reportFullscreenMode (" + enabled + ")");
		// Fullscreen counts as on only when the input method enables it and QtInputCommon does not
		// disable the fullscreen keyboard.
		mFullscreen = (enabled && (!QtInputCommon.getDisableFullscreenSIP()));
		return true;
	}

	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags)
	{
		ExtractedText extx;

		// Before the runtime starts there is no Qt editor, so null is returned instead of an empty
		// ExtractedText.
		if(!QtActivityBase.isRuntimeStarted())
		{
			Log.d(tag, "getExtractedText called before native libraries are loaded.");
			extx = null;
		}
		else
		{
			extx = new ExtractedText();
			// A hint of zero, or no request at all, leaves the text untruncated.
			int max_chars = 0;
			int max_lines = 0;

			//This function returns the text that the current Qt Editor widget has
			if (request != null) {
				Log.d(tag, "getExtractedText with request: flags=" + flags + ", request.flags=" + request.flags + ", request.hintMaxChars=" + request.hintMaxChars	+ ", request.hintMaxLines=" + request.hintMaxLines + ", request.hintMaxChars=" + request.hintMaxChars + ", request.token=" + request.token + " ************");
				max_chars = request.hintMaxChars;
				max_lines = request.hintMaxLines;
				mToken = request.token;
			}
			else
				Log.d(tag, "getExtractedText: null request");

			extx.text = fullQtText();
			int cursorPos = fullQtTextCursor();

			// For example, a hint of 5 characters cuts "hello world" to "hello".
			if (max_chars > 0 && extx.text.length() > max_chars) {
				extx.text = extx.text.subSequence(0, max_chars);
			}

			if (max_lines > 0) {
				//Check if there are more than max_lines lines in the text and truncate from there if yes.
				String[] lines = extx.text.toString().split("\n", max_lines + 1);
				if (lines.length > max_lines) {
					String new_text = "";
					for (int i = 0; i < max_lines; i++) {
						if (i > 0)
							new_text += "\n";
						new_text += lines[i];
					}
					extx.text = new_text;
				}
			}

			Log.d(tag, "getExtractedText ...[text: \"" + extx.text + "\"] flags=" + flags);

			// The text always starts at offset 0. A partialStartOffset of -1 tells the input
			// method this is the whole text, not a changed range.
			extx.startOffset = 0;
			extx.partialStartOffset = -1;
			extx.partialEndOffset = 0;

			extx.flags = 0;

			// By default the selection is collapsed at the cursor, which sits after any composing
			// text.
			extx.selectionStart = cursorPos - extx.startOffset;
			extx.selectionEnd   = cursorPos - extx.startOffset;

			// When Qt has selection data, its start-plus-length form is turned into Android's
			// start and end. A start of 3 with length 4 gives 3..7. A negative start or a zero
			// length keeps the collapsed cursor.
			if (QtApplicationBase.qt_android_update_selection_data ())
			{	
			    int start  = QtApplicationBase.qt_android_get_selection_start ();
			    int length = QtApplicationBase.qt_android_get_selection_length ();
			    boolean ml = QtApplicationBase.qt_android_get_is_multiline_edit ();

			    if(!ml) extx.flags |= ExtractedText.FLAG_SINGLE_LINE;

			    if (start >= 0 && length > 0)
			    {
				extx.selectionStart = start - extx.startOffset;
				extx.selectionEnd = start + length - extx.startOffset;

				extx.flags |= ExtractedText.FLAG_SELECTING;
			    }
			    Log.d(tag, "getExtractedText ...RESULT: cursor: " + cursorPos + "; Qt_sel_start=" + start + ", Qt_sel_length=" + length + "; extx.selectionStart=" + extx.selectionStart + ", extx.selectionEnd=" + extx.selectionEnd + "; extx.flags=" + extx.flags + ", multiline=" + ((ml) ? "YES" : "NO"));
			}
		}
		return extx;
	}

	//! Returns the complete text of the current Qt editor -- the completed text including the
	// composing text at the right position.
	protected static String fullQtText() {
		// Splices the composing text into the committed text at Qt's cursor. For example,
		// committed "hello world", cursor 5 and composing "XY" give "helloXY world".
		String s;
		if(!QtActivityBase.isRuntimeStarted())
		{
			Log.d(tag, "fullQtText called before native libraries are loaded.");
			s = "";
		}
		else
		{
			String completed_text = QtApplicationBase.qt_android_editor_text();
			String composing_text = QtApplicationBase.qt_android_composing_text();
			int cursorPos = QtApplicationBase.qt_android_cursor_position();

			try {
				String left = completed_text.substring(0, cursorPos);
				s = left + composing_text + ((cursorPos >= completed_text.length()) ? "" : completed_text.substring(cursorPos));
			}
			catch (Exception e) {
				Log.e(tag, "fullQtText exception: " + e + ", completed text=\"" + completed_text + "\", cursorPos=" + cursorPos);
				s = completed_text + composing_text;
			}

		}
		return s;
	}

	//! Returns the cursor position in the "full" Qt text (i.e. including the composing
	// text) that fullQtText() returns
	protected static int fullQtTextCursor() {
		// Counts the composing text as lying before the cursor. With cursor 5 and composing "XY",
		// this returns 7.
		int pos;
		if(!QtActivityBase.isRuntimeStarted())
		{
			Log.d(tag, "fullQtTextCursor called before native libraries are loaded.");
			pos = 0;
		}
		else
		{
			String composing_text = QtApplicationBase.qt_android_composing_text();
			int cursorPos = QtApplicationBase.qt_android_cursor_position();
			pos = cursorPos + composing_text.length();
		}
		return pos;
	}

	protected void sendTextFromQtToAndroid() {
		// Restarts input only in fullscreen mode.
		sendTextFromQtToAndroid(false);
	}

	//! Makes Android re-read the text from the Qt side by restarting the input.
	//! This only updates the Android side, not the Qt side.
	//!
	//! It is done in fullscreen mode only, unless sendInNonFullscreen is set to true.
	protected void sendTextFromQtToAndroid(boolean sendInNonFullscreen) {
		if(mFullscreen || sendInNonFullscreen)
		{
			Log.d(tag, "sendTextFromQtToAndroid(): mFullscreen=" + mFullscreen + ", sendInNonFullscreen=" + sendInNonFullscreen);
			// restartInput makes the input method begin a new session on the view, so it queries
			// the text again.
			InputMethodManager imm = (InputMethodManager)m_targetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm != null) imm.restartInput(m_targetView);
		}
	}

	@Override
	public boolean performEditorAction(int actionCode) {
		Log.d(tag, "performEditorAction (" + actionCode + ")");
		if(!QtActivityBase.isRuntimeStarted())
		{
			return false;
		}
		// The composing text is applied before Enter is sent, so Qt handles Enter on finished
		// text.
		QtApplicationBase.qt_android_input_apply_text();
		QtApplicationBase.qt_android_input_key_event(KeyEvent.KEYCODE_ENTER, 0);

		// In fullscreen the keyboard is hidden. Otherwise a restart is forced, even outside
		// fullscreen.
		if(mFullscreen)
		{
			//hide the VKB
			QtApplicationBase.qt_android_java_set_sip(false);
		}
		else sendTextFromQtToAndroid(true);
		return true;
	}

	@Override
	public boolean clearMetaKeyStates(int states) {
		Log.d(tag, "clearMetaKeyStates (" + states + ")");
		return true;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent x) {
		Log.d(tag, "sendKeyEvent(" + x + ")");
		if(!QtActivityBase.isRuntimeStarted())
		{
			return false;
		}
		// Only actions other than ACTION_UP are forwarded, so one key press reaches Qt once and
		// not also on release.
		if(x.getAction() != KeyEvent.ACTION_UP) {
			QtApplicationBase.qt_android_input_key_event(x.getKeyCode(), x.getMetaState());
			sendTextFromQtToAndroid();
		}
		return true;
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		Log.d(tag, "setComposingText (\"" + text + "\", cursorPosition=" + newCursorPosition + ")");
		if(!QtActivityBase.isRuntimeStarted())
		{
			return false;
		}

		QtApplicationBase.qt_android_input_composing_text (text.toString(), newCursorPosition);

		// In fullscreen the composing text is committed at once, and the input method is restarted
		// to read the result.
		if(mFullscreen){
			Log.d(tag, "....Apply text because we're in fullscreen ***************** ");
			QtApplicationBase.qt_android_input_apply_text ();
			sendTextFromQtToAndroid();
		}

		return true;
	}

	@Override
	public CharSequence getTextBeforeCursor(int length, int flags) {
		String s;
		if(!QtActivityBase.isRuntimeStarted())
		{
			Log.d(tag, "getTextBeforeCursor called before native libraries are loaded.");
			s = "";
		}
		else
		{
			// Returns at most length characters ending at the cursor. With "helloXY world", cursor
			// 7 and length 3, this yields "oXY".
			try {
				String text = fullQtText();
				int cursor = fullQtTextCursor();
				if(cursor >= text.length()) {
					s = text;
				}
				else {
					s = text.substring(0, cursor);
				}
				if(s.length() > length) {
					s = s.substring(s.length() - length);
				}
				Log.d(tag, "getTextBeforeCursor(length=" + length + ", flags=" + flags + "): text=\"" + text + "\", cursor=" + cursor + ", beforeCursor=\"" + s + "\"");
			}
			catch (Exception e)
			{
				Log.e(tag, "getTextBeforeCursor() exception: " + e);
				s = "";
			}
		}
		return s;
	}

	@Override
	public CharSequence getTextAfterCursor(int length, int flags) {
		String s;
		if(!QtActivityBase.isRuntimeStarted())
		{
			Log.d(tag, "getTextAfterCursor called before native libraries are loaded.");
			s = "";
		}
		else
		{
			// Returns at most length characters starting at the cursor. With "helloXY world",
			// cursor 7 and length 3, this yields " wo".
			try{
				String text = fullQtText();
				int cursor = fullQtTextCursor();

				if(cursor >= text.length()) {
					s = "";
				}
				else {
					s = text.substring(cursor);
				}

				if(s.length() > length) {
					s = s.substring(0, length);
				}
				Log.d(tag, "getTextAfterCursor(length=" + length + ", flags=" + flags + "): text=\"" + text + "\", cursor=" + cursor + ", afterCursor=\"" + s + "\"");
			}
			catch (Exception e) {
				Log.e(tag, "getTextAfterCursor() exception: " + e);
				s = "";
			}
		}
		return s;
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		Log.d(tag, "commitText(\"" + text + "\", " + newCursorPosition + ")");
		if(!QtActivityBase.isRuntimeStarted())
		{
			return false;
		}

		String tx = text.toString();

		// A committed newline in a single-line editor becomes an apply followed by an Enter key
		// event, not a literal line break.
		if(tx.equals("\n") && !QtApplicationBase.qt_android_get_is_multiline_edit ()) //handle the special case where Enter is pressed in single-line edit mode
		{	//this piece of code will commit the updated text and press Enter
			Log.d(tag, "....Converting commit of '\\n' to press of Enter for single-line input ***************** ");
			QtApplicationBase.qt_android_input_apply_text();
			QtApplicationBase.qt_android_input_key_event(KeyEvent.KEYCODE_ENTER, 0);
			sendTextFromQtToAndroid();
		}
		else{
			// newCursorPosition is passed to Qt unchanged.
			QtApplicationBase.qt_android_input_commit_text (tx, newCursorPosition);

			if(mFullscreen){
				Log.d(tag, "....Apply text because we're in fullscreen ***************** ");
				QtApplicationBase.qt_android_input_apply_text ();
				sendTextFromQtToAndroid();
			}
		}

		return true;
	}

	@Override
	public boolean commitCompletion(CompletionInfo text) {
		Log.d(tag, "commitCompletion(" + text + ")");
		return true;
	}

	@Override
	public boolean deleteSurroundingText(int leftLength, int rightLength) {
		Log.d(tag, "deleteSurroundingText(" + leftLength + ", " + rightLength + ")");
		if(!QtActivityBase.isRuntimeStarted())
		{
			return false;
		}

		// The counts go to Qt without being checked against the text length.
		QtApplicationBase.qt_android_delete_surrounding_text(leftLength, rightLength);

		return true;
	}

	@Override
	public boolean beginBatchEdit() {
		Log.d(tag, "beginBatchEdit()");
		return true;
	}

	@Override
	public boolean endBatchEdit() {
		Log.d(tag, "endBatchEdit()");
		return true;
	}

	@Override
	public boolean finishComposingText() {
		Log.d(tag, "finishComposingText()");
		if(!QtActivityBase.isRuntimeStarted())
		{
			return false;
		}
		// Applying the text turns Qt's composing text into committed text.
		QtApplicationBase.qt_android_input_apply_text ();
		return true;
	}

	@Override
	public int getCursorCapsMode(int reqModes) {
		Log.d(tag, "getCursorCapsMode(" + reqModes + ")");
		// Returns 0, so no capitalisation mode is reported to the input method.
		return 0;
	}

	/**
	 * Android positions count the composing text, but Qt's cursor does not. Positions past the
	 * composing text are shifted back by its length, and positions inside it snap to its start.
	 */
	@Override
	public boolean setSelection(int start, int end) {
		Log.d(tag, "setSelection(" + start + ", " + end + ")");

		if(!QtActivityBase.isRuntimeStarted())
		{
			return false;
		}

		String composing_text = QtApplicationBase.qt_android_composing_text();

		//check if the composing text exists and deal with wrong cursor position
		if(composing_text.length() > 0) {
			if(start != end) {
				Log.d(tag, "setSelection(" + start + ", " + end + "): setting selection during composing is not implemented!");
			}
			else {
				int cursorPos = QtApplicationBase.qt_android_cursor_position();
				// correct cursor position if it's after the composing text
				if(start > composing_text.length() + cursorPos) {
					Log.d(tag, "setSelection(" + start + ", " + end + "): correcting cursor position (after composing text)");
					start -= composing_text.length();
					end = start;
				}
				else if(start > cursorPos) {
					// a position within the composing text is moved to its start
					Log.d(tag, "setSelection(" + start + ", " + end + "): cursor position cannot be set within composing text :(");
					end = start = cursorPos;
				}
			}
		}

		// Qt takes a start and a length, so Android's end is turned into end - start.
		QtApplicationBase.qt_android_set_selection(start, end - start); // QEditors use length selection, but Android - start-end

		return true;
	}

	@Override
	public Editable getEditable()
	{
		Log.d(tag, "getEditable()");
		// The same MyEditable instance is returned on every call.
		return mEditable;
	}



	  ////////////////////////////////////////////////////////
	 /////////// Editable implementation ////////////////////
	////////////////////////////////////////////////////////

	// Editable whose contents are read from the current Qt editor; changes made to it
	// are forwarded to Qt through the input connection.
	class MyEditable implements Editable {

		/**
		 * Separate log tag for the Editable's own calls.
		 */
		private final static String edttag = "QtWindowInputConnection" + ".MyEditable/QAKB";
		/**
		 * Kept only so getFilters can return it.
		 */
		InputFilter[] mFilters;

		/**
		 * Weak keys let an entry vanish once the span object is no longer referenced elsewhere.
		 * Stored positions are not moved by later edits.
		 */
		private Map<Object, MySpan> mSpans = new WeakHashMap<Object, MySpan>();

		class MySpan {
			public int start;
			public int end;
			public int flags;
			public MySpan(int s, int e, int f) {start = s; end = e; flags = f;}
			/**
			 * -1 marks a span with no position.
			 */
			public MySpan() {start = -1; end = -1; flags = 0;}
		}

		public MyEditable() {
		}

		private String qtText() {
			return fullQtText();
		}

		/**
		 * Without a composing span, Qt's composing text is applied as committed text.
		 */
		private void composingSpanRemoved() {
			QtApplicationBase.qt_android_input_apply_text();
		}

		@Override
		public  Editable append(CharSequence text) {
			Log.d(edttag, "append");
			// Appending is a replace of the empty range at the end of the current text.
			return replace(length(), length(), text, 0, text.length());
		}
		@Override
		public  Editable append(CharSequence text, int start, int end) {
			Log.d(edttag, "append");
			return replace(length(), length(), text, start, end);
		}
		@Override
		public  Editable append(char text) {
			Log.d(edttag, "append: " + text);
			return append(String.valueOf(text));
		}

		@Override
		public void clear() {
			Log.d(edttag, "clear");
			// A replace of the whole text with an empty string.
			replace(0, length(), "", 0, 0);
		}
		@Override
		public  void clearSpans() {
			Log.d(edttag, "clearSpans");
			// Dropping all spans also drops any composing span, so the composing text is applied,
			// as in removeSpan.
			mSpans.clear();
			composingSpanRemoved();
		}

		@Override
		public  Editable delete(int st, int en) {
			Log.d(edttag, "delete " + st + ".." + en);
			return replace(st, en, "", 0, 0);
		}
		@Override
		public  InputFilter[] getFilters() {
			Log.d(edttag, "getFilter");
			return mFilters;
		}

		@Override
		public  Editable insert(int where, CharSequence text, int start, int end) {
			Log.d(edttag, "insert: " + where + ", \"" + text + "\", " + start + ".." + end);
			return replace(where, where, text, start, end);
		}
		@Override
		public  Editable insert(int where, CharSequence text) {
			Log.d(edttag, "insert: " + where + ", \"" + text + "\"");
			return replace(where, where, text, 0, text.length());
		}

		@Override
		public  Editable replace(int st, int en, CharSequence source, int start, int end) {
			Log.d(edttag, "replace: " + st + ".." + en + ", \"" + source + "\", " + start + ".." + end + " WARNING: INCOMPLETE & UNTESTED FUNCTION!");
			if(!QtActivityBase.isRuntimeStarted())
			{
				return this;
			}

			try {
				// Builds the new full text, deletes the whole old text on the Qt side
				// and commits the new one in its place.

				String text = qtText();

				CharSequence source_fragment = source.subSequence(start, end);
				String old_left = text.substring(0, st);
				// An end at or beyond the text length gives an empty tail instead of throwing.
				String s = (en >= text.length()) ? "" : text.substring(en);
				CharSequence result = old_left + source_fragment + s;

				// delete the whole old text
				QtApplicationBase.qt_android_set_selection(text.length(), 0);
				deleteSurroundingText(text.length(), 0);

				// insert the change
				commitText(result, 1);
			}
			catch (Exception e) {
				Log.d(edttag, "replace: " + st + ".." + en + ", \"" + source + "\", " + start + ".." + end + " Exception: " + e);
			}

			return this;
		}
		@Override
		public  Editable replace(int st, int en, CharSequence text) {
			Log.d(edttag, "replace: " + st + ".." + en + ", \"" + text + "\"");
			return replace(st, en, text, 0, text.length());
		}

		@Override
		public void setFilters(InputFilter[] filters) {
			Log.d(edttag, "setFilters");
			mFilters = filters;
		}

		@Override
		public void getChars(int start, int end, char[] dest, int destoff) {
			Log.d(edttag, "getChars: " + start + ".." + end + ", \"" + dest + "\", " + destoff);
			// Reads the current Qt text. dest must hold end - start characters from destoff.
			CharSequence seq = subSequence(start, end);
			for(int i = 0; i < seq.length(); i++) {
				dest[i + destoff] = seq.charAt(i);
			}
		}

		@Override
		public void removeSpan(Object what) {
			// Unknown spans are only logged, so removing twice is harmless.
			if(mSpans.containsKey(what)) {
				Log.d(edttag, "removeSpan (OK) " + what.toString());

				try {
					String objname = what.getClass().getName();
					Log.d(edttag, "removeSpan: " + "...class name: " + objname);
					// Removing the composing span ends composition, so Qt applies its composing
					// text.
					if(objname.equals(c_composingSpanClass)) {
						composingSpanRemoved();
					}
				}
				catch(Exception e) {
					Log.e(edttag, "setSpan exception: " + e);
				}

				mSpans.remove(what);
			}
			else {
				Log.d(edttag, "removeSpan - no such span; span count=" + mSpans.size() + ", tag: " + what.toString());
			}
		}

		@Override
		public  void setSpan(Object what, int start, int end, int flags) {
			Log.d(edttag, "setSpan: " + what.toString() + "; " + start + ".." + end + ", " + flags + " **********************************************");
			if(QtActivityBase.isRuntimeStarted())
			{
				// The span is stored even when its composing handling below throws.
				mSpans.put(what, new MySpan(start, end, flags));

				try {
					String objname = what.getClass().getName();
					Log.d(edttag, "setSpan: " + "...class name: " + objname);
					if(objname.equals(c_composingSpanClass)) {
						Log.d(edttag, "setSpan: ....composing text span detected!");

						// The text is read before the deletion changes it. For text "hello" and a
						// span 3..5, "lo" is taken, the cursor goes to 5 and 2 characters before
						// it are deleted, leaving "hel". "lo" is then handed back as composing
						// text, so fullQtText still reads "hello".
						CharSequence text_under_span = subSequence(start, end);

						//remove the text under the span from the committed text
						QtApplicationBase.qt_android_set_selection(end, 0);
						deleteSurroundingText(end - start, 0);

						//give it to Qt as composing text
						setComposingText(text_under_span, 1);
					}
				}
				catch(Exception e) {
					Log.e(edttag, "setSpan exception: " + e);
				}
			}
		}
		@Override
		public  int getSpanEnd(Object tag) {
			int end;
			if(mSpans.containsKey(tag)) {
				end = mSpans.get(tag).end;
				Log.d(edttag, "getSpanEnd: " + end + " - " + tag.toString() + " (" + mSpans.size() + " spans)");
			}
			else {
				Log.d(edttag, "getSpanEnd - no such span; span count=" + mSpans.size() + ", tag: " + tag.toString());
				// Unknown spans report -1, matching how Spanned reports a missing span.
				end = -1;
			}
			return end;
		}
		@Override
		public  int getSpanFlags(Object tag) {
			int flags;
			if(mSpans.containsKey(tag)) {
				flags = mSpans.get(tag).flags;
				Log.d(edttag, "getSpanFlags: " + flags + " - " + tag.toString() + " (" + mSpans.size() + " spans)");
			}
			else {
				Log.d(edttag, "getSpanFlags - no such span; span count=" + mSpans.size() + ", tag: " + tag.toString());
				// Unknown spans report flags 0.
				flags = 0;
			}
			return flags;
		}
		@Override
		public  int getSpanStart(Object tag) {
			int start;
			if(mSpans.containsKey(tag)) {
				start = mSpans.get(tag).start;
				Log.d(edttag, "getSpanStart: start is " + start +  " - " + tag.toString() + " (" + mSpans.size() + " spans)");
			}
			else {
				Log.d(edttag, "getSpanStart - no such span; span count=" + mSpans.size() + ", tag: " + tag.toString());
				start = -1;
			}
			return start;
		}

		@Override
		@SuppressWarnings("unchecked")
		public  <T> T[] getSpans(int start, int end, Class<T> type) {
			T[] os;
			try {
				Log.d(edttag, "getSpans: start=" + start + ", end=" + end + ", type=" + type.toString());

				// Sized for every stored span, then trimmed to the matches below.
				T[] tmpspans = (T[]) Array.newInstance(type, mSpans.size()); // creates an array of the runtime type

				int count = 0;
				for (Map.Entry<Object, MySpan> entry : mSpans.entrySet()) {
					// Endpoints are inclusive, so a span 2..4 matches a query 4..6 even though
					// they only touch.
					if(entry.getValue().start <= end && entry.getValue().end >= start) {
						if(type.isAssignableFrom(entry.getKey().getClass()))
						{
							T s = (T) entry.getKey();
							if(s == null) {
								Log.e(edttag, "getSpans: ...type error!!");
								return null;
							}
							tmpspans[count++] = s;
							Log.d(edttag, "getSpans: ....span [" + entry.getValue().start + ", " + entry.getValue().end + "] matches [" + start + ", " + end + "] and the type");
						}
                    }
                    else Log.d(edttag, "getSpans: ....span [" + entry.getValue().start + ", " + entry.getValue().end + "] does not overlap with [" + start + ", " + end + "] - skipping");
                }

                // Copied into an exact-size array of the runtime type, so callers get no trailing
                // nulls.
                os = (T[]) Array.newInstance(type, count);
                for(int i = 0; i < count; i++) {
                        os[i] = tmpspans[i];
                }

                Log.d(edttag, "getSpans: ....got " + count + " spans of " + mSpans.size());
			} catch (Exception e) {
				Log.e(edttag, "getSpans: exception: " + e);
				// Any failure returns null, not an empty array.
				os = null;
			}
			return os;
		}

		@Override
		public  int nextSpanTransition(int start, int limit, Class type) {
			Log.d(edttag, "nextSpanTransition: " + start + ".." + limit);
			// Returns 0 for every query, whatever the spans are.
			return 0;
		}
		@Override
		public  char charAt(int index) {
			Log.d(edttag, "charAt: " + index);
			if(!QtActivityBase.isRuntimeStarted())
			{
				// Before the runtime starts, this returns the zero character. Otherwise an index
				// outside the text throws.
				return 0;
			}

			return qtText().charAt(index);
		}
		@Override
		public  int length() {
			Log.d(edttag, "length");
			// Each call re-reads the text from Qt, so lengths and contents always reflect the
			// editor's current state.
			return qtText().length();
		}
		@Override
		public  CharSequence subSequence(int start, int end) {
			Log.d(edttag, "subSequence: " + start + ".." + end);
			String text = qtText();
			return text.subSequence(start, end);
		}

		@Override
		public  String toString() {
			Log.d(edttag, "toString");
			// the full text of the Qt editor
			return qtText();
		}
	}
}
