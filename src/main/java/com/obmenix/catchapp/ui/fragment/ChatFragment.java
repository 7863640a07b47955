/*
 * Shows a support web page in a WebView with JavaScript enabled. It also fetches the Firebase
 * messaging token and logs it at debug level.
 */
package com.obmenix.catchapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmenix.catchapp.Logger;
import com.obmenix.catchapp.R;
import com.google.firebase.messaging.FirebaseMessaging;

public class ChatFragment extends BaseFragment {

    private static void logToken(String token) {
        Logger.logDebug("TOKEN", token);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView webView = view.findViewById(R.id.webView);
        // The token arrives asynchronously and only the success path is handled, so a failed fetch
        // logs nothing.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(ChatFragment::logToken);
        // JavaScript is switched on before loadUrl so the page's scripts run on its first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://panel.support-desk.example/login");
    }
}
