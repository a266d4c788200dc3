/*
 * A DialogFragment that lists DLNA renderers from DeviceManager by name. Each time its view is
 * created it starts a search and then reads DeviceManager's current list once; nothing here
 * refreshes the list afterwards, and an empty list shows the empty view. A tap stores that
 * renderer as DeviceManager's current device and notifies OnCheckDevice. The help row posts an
 * IntoTouping event on the default EventBus and closes.
 */
package com.dravibex.v.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dravibex.v.R;
import com.dravibex.v.castScreen.manager.DeviceManager;
import com.dravibex.v.eventbus.IntoTouping;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import dlnastub.DlnaRenderer;

/**
 * Lists the renderers found on the network. Choosing one makes it the current device and calls
 * back; the help line opens the casting help.
 */
public class VideoFindDeviceDialogFragment extends DialogFragment {

    public interface OnCheckDevice {
        void checkDevice();
    }

    /**
     * Optional. Without it, a tap only stores the chosen device.
     */
    private OnCheckDevice onCheckDevice;

    public void setOnCheckDevice(OnCheckDevice onCheckDevice) {
        this.onCheckDevice = onCheckDevice;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_find_device, container, false);
        DeviceManager.getInstance().searchDevices();
        // devices is captured by the click listener. Row positions match it because names is built
        // from it in the same order.
        final List<DlnaRenderer> devices = DeviceManager.getInstance().getClingDeviceList();
        List<String> names = new ArrayList<>();
        for (DlnaRenderer device : devices) {
            names.add(device.getName());
        }
        ListView listView = view.findViewById(R.id.dialog_find_device_list);
        listView.setEmptyView(view.findViewById(R.id.dialog_find_device_empty));
        // The platform's one-line row layout, one row per device name.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog is not dismissed here; it stays open after a choice.
                DeviceManager.getInstance().setCurrClingDevice(devices.get(position));
                if (onCheckDevice != null) {
                    onCheckDevice.checkDevice();
                }
            }
        });
        view.findViewById(R.id.dialog_find_device_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any subscriber to IntoTouping on the default bus gets the event before the
                // dialog closes.
                EventBus.getDefault().post(new IntoTouping());
                dismiss();
            }
        });
        return view;
    }
}
