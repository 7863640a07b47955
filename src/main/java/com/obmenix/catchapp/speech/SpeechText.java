/*
 * Wraps an Android TextToSpeech engine for speaking text aloud. The constructor starts the engine,
 * and onInit later chooses the app's language if the engine offers it, or English if it does not.
 * speak, stop and shutdown return quietly while the engine is null, which is the case when the
 * constructor got a null context.
 */
package com.obmenix.catchapp.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.obmenix.catchapp.Logger;
import com.obmenix.catchapp.ioc.ServiceLocator;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class SpeechText {
    private final String tag = getClass().getName();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TextToSpeech tts;

    public SpeechText(Context context) {
        initTts(context);
    }

    private void initTts(Context context) {
        if (context == null) return;
        // The application context is passed so the engine does not keep a reference to the
        // caller's context, such as an activity.
        tts = new TextToSpeech(context.getApplicationContext(), this::onInit);
    }

    private static String languageCode(Locale l) {
        // Trims an engine language code to at most two characters so it can be compared with the
        // app's code. A three-letter code keeps only its first two letters, and shorter codes pass
        // through unchanged.
        return l.getLanguage().length() > 2 ? l.getLanguage().substring(0, 2) : l.getLanguage();
    }

    private void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Logger.logDebug(tag, "Speech initialized successfully!");
            final List<String> voicesCodes = tts.getAvailableLanguages().stream().map(SpeechText::languageCode).collect(Collectors.toList());
            final String lang = ServiceLocator.getInstance().getLanguageCode();
            if (voicesCodes.contains(lang)) {
                tts.setLanguage(new Locale(lang));
            } else {
                tts.setLanguage(Locale.ENGLISH);
            }
            tts.setPitch(0.8f);
        } else {
            Logger.logInfo(tag, "Speech initialization ERROR:" + status);
        }
    }

    public void shutdown() {
        stop();
        if (tts != null) tts.shutdown();
    }

    public void speak(String text, String language, float rate, boolean spellByCharacter) {
        Logger.logDebug(tag, "speech() - text: " + text);
        if (text == null || text.isEmpty() || tts == null) return;

        int result = TextToSpeech.ERROR;
        // The engine keeps this language, so a non-null value overrides the choice made in onInit
        // for this call and every later one.
        if (language != null) tts.setLanguage(new Locale(language));
        if (spellByCharacter) {
            // Each character is queued separately at a fixed rate of 1.1, so the rate argument is
            // not used. result keeps only the last character's outcome.
            for (char c : text.toCharArray()) {
                tts.setSpeechRate(1.1f);
                result = tts.speak(String.valueOf(c), TextToSpeech.QUEUE_ADD, null, null);
            }
        } else {
            tts.setSpeechRate(rate);
            // QUEUE_FLUSH drops anything still queued. The per-character branch above uses
            // QUEUE_ADD instead, which appends.
            result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
        if (result == TextToSpeech.SUCCESS) {
            Logger.logDebug(tag, "Speak SUCCESS!!!");
        } else {
            Logger.logInfo(tag, "Speak ERROR");
        }
    }

    public void stop() {
        if (tts != null && tts.isSpeaking()) tts.stop();
    }
}
