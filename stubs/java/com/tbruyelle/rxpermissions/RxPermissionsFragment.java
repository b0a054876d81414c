// Stand-in for RxPermissions on RxJava 1 (not served for androidx here): the headless fragment that asks
// for permissions and hears the answers. Requests made while one is open wait their turn.
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Deque;

import rx.Observer;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    private final Deque<Pending> queue = new ArrayDeque<>();
    private Pending current;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, Observer<Boolean> observer) {
        queue.add(new Pending(permissions, observer));
        next();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxPermissions.attached(getParentFragmentManager());
        // Requests made before the fragment was added go out now.
        next();
    }

    private void next() {
        if (current != null || queue.isEmpty() || !isAdded()) {
            return;
        }
        current = queue.poll();
        requestPermissions(current.permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || current == null) {
            return;
        }
        Pending done = current;
        current = null;
        // An empty answer means the request was cancelled: nothing was granted.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        done.observer.onNext(allGranted);
        done.observer.onCompleted();
        next();
    }

    private static final class Pending {
        final String[] permissions;
        final Observer<Boolean> observer;

        Pending(String[] permissions, Observer<Boolean> observer) {
            this.permissions = permissions;
            this.observer = observer;
        }
    }
}
