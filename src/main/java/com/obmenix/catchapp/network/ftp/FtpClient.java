package com.obmenix.catchapp.network.ftp;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Pair;

import com.obmenix.catchapp.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpClient {
    private final String logTag = getClass().getName();

    private final int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(30);
    private final String remoteDirectory, host;
    private final int port;


    public FtpClient(String remoteDirectory, String host, int port) {
        this.remoteDirectory = remoteDirectory;
        this.host = host;
        this.port = port;
    }

    // Creates the remote directory when the listing does not contain it yet.
    private void ensureRemoteDirectory(FTPClient client) throws IOException {
        client.enterLocalPassiveMode();

        for (FTPFile ftpFile : client.listFiles()) {
            if (ftpFile.getName().equals(remoteDirectory)) {
                return;
            }
        }
        client.makeDirectory(remoteDirectory);
    }

    private boolean connectAndLogin(FTPClient client, String username, String password) throws IOException, IllegalAccessException {
        client.connect(host, port);

        if (!FTPReply.isPositiveCompletion(client.getReplyCode()))
            throw new IllegalStateException("Can't connect to FtpClient");
        else if (!client.login(username, password))
            throw new IllegalAccessException("Can't login to FtpClient");
        return true;
    }

    public boolean uploadZip(File zipFile, Pair<String, String> credentials) {
        FTPClient client = new FTPClient();

        if (credentials == null) return false;

        try {
            if (connectAndLogin(client, credentials.first, credentials.second)) {
                ensureRemoteDirectory(client);

                FileInputStream fileInputStream = new FileInputStream(zipFile);

                client.setFileType(FTP.BINARY_FILE_TYPE);
                client.setFileTransferMode(FTP.STREAM_TRANSFER_MODE);

                client.storeFile(remoteDirectory + File.separator + zipFile.getName(), fileInputStream);

                client.logout();

                client.disconnect();

                return true;
            }

        } catch (Exception e) {
            Log.e(logTag, "Error uploading zip: " + e.getMessage());
        }
        return false;
    }

    public File zipFiles(Context context, File[] files, String zipFileName) {
        if (context == null || files == null || files.length == 0)
            return null;

        else if (zipFileName == null)
            zipFileName = "data.zip";

        File zipFile = new File(context.getFilesDir(), zipFileName);
        String[] srcFiles = Arrays.stream(files).map(File::getAbsolutePath)
                .toArray(String[]::new);

        try {
            int count;

            FileOutputStream dest = new FileOutputStream(zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));

            byte[] data = new byte[1024];

            for (int i = 0; i < srcFiles.length; i++) {
                Log.v("Compress", "Adding: " + srcFiles[i]);

                FileInputStream fi = new FileInputStream(srcFiles[i]);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fi, 1024);
                ZipEntry entry = new ZipEntry(srcFiles[i].substring(srcFiles[i].lastIndexOf("/") + 1));

                out.putNextEntry(entry);

                while ((count = bufferedInputStream.read(data, 0, 1024)) != -1) {
                    out.write(data, 0, count);
                }

                bufferedInputStream.close();
            }

            out.close();

        } catch (Exception e) {
            Logger.logInfo(logTag, e.getMessage());
        }

        return zipFile;
    }
}
