/*
 * Shows a one-screen list for picking each module's environment. loadItems flattens
 * EnvironmentSwitcher's modules into items, with each module row followed by its environment rows
 * and the current one checked. The anonymous adapter draws that list as plain TextViews. A tap on
 * an environment row goes to choose, which stores the pick through a reflective call to
 * EnvironmentSwitcher's per-module setter, then rebuilds items and refreshes the adapter. Getter
 * and setter are looked up by name at run time, so each module's name must match the method names
 * EnvironmentSwitcher declares.
 */
package com.zenbetec.environmentswitcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetec.environmentswitcher.bean.EnvironmentBean;
import com.zenbetec.environmentswitcher.bean.ModuleBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists every module of EnvironmentSwitcher with its environments; tapping an environment saves
 * it as that module's choice (EnvironmentSwitcher.set&lt;Module&gt;Environment).
 */
public class EnvironmentSwitchActivity extends Activity {

    /**
     * Flat rows shared by the adapter and the click listener: a ModuleBean header, then that
     * module's EnvironmentBean rows. A ListView position indexes straight into this list.
     */
    private final List<Object> items = new ArrayList<>();
    private BaseAdapter adapter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, EnvironmentSwitchActivity.class);
        // A context that is not an Activity, such as the application, has no task to start into,
        // so it needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("环境切换");
        ListView listView = new ListView(this);
        setContentView(listView);
        // Items are filled before the adapter is built and attached, so the first getCount already
        // sees the full list.
        loadItems();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean isEnabled(int position) {
                // Module headers are disabled, so only environment rows respond to taps.
                return items.get(position) instanceof EnvironmentBean;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is never reused; each call builds a new TextView.
                TextView textView = new TextView(parent.getContext());
                // 12 dp in pixels: at density 2.0 this is 24 px, so headers get 12 px bottom
                // padding and environment rows a 48 px left indent.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                Object item = items.get(position);
                if (item instanceof ModuleBean) {
                    ModuleBean module = (ModuleBean) item;
                    textView.setPadding(padding, padding, padding, padding / 2);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setBackgroundColor(0xFFEEEEEE);
                    // Falls back to the module name when the alias is null or empty.
                    textView.setText(TextUtils.isEmpty(module.getAlias()) ? module.getName() : module.getAlias());
                } else {
                    EnvironmentBean environment = (EnvironmentBean) item;
                    textView.setPadding(padding * 2, padding, padding, padding);
                    textView.setTextColor(environment.isChecked() ? Color.RED : Color.DKGRAY);
                    textView.setText((environment.isChecked() ? "✔ " : "") + environment.getAlias()
                            + "\n" + environment.getUrl());
                }
                return textView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = items.get(position);
                // Header rows are disabled, but the check still guards the cast.
                if (item instanceof EnvironmentBean) {
                    choose((EnvironmentBean) item);
                }
            }
        });
    }

    /**
     * Modules in EnvironmentSwitcher order, each followed by its environments; the current choice
     * of each module is checked.
     */
    private void loadItems() {
        items.clear();
        for (Object object : EnvironmentSwitcher.getModuleList()) {
            ModuleBean module = (ModuleBean) object;
            // Calls EnvironmentSwitcher.get<Name>EnvironmentBean(this, true) by reflection, so a
            // module named App needs getAppEnvironmentBean. If the lookup or call fails, invoke
            // returns null and no row of that module is checked.
            EnvironmentBean current = invoke("get" + module.getName() + "EnvironmentBean",
                    new Class[]{Context.class, boolean.class}, this, true);
            items.add(module);
            for (EnvironmentBean environment : module.getEnvironments()) {
                // Compared by identity: only the very object the getter returned is checked, and
                // an equal but separate instance stays unchecked.
                environment.setChecked(environment == current);
                items.add(environment);
            }
        }
    }

    private void choose(EnvironmentBean environment) {
        ModuleBean module = environment.getModule();
        // Calls EnvironmentSwitcher.set<Name>Environment(this, environment). A failure is only
        // printed, and the reload below then shows the old choice.
        invoke("set" + module.getName() + "Environment",
                new Class[]{Context.class, EnvironmentBean.class}, this, environment);
        // Reloading moves the check mark to whatever the getter now reports; notifyDataSetChanged
        // redraws the rows.
        loadItems();
        adapter.notifyDataSetChanged();
        Toast.makeText(this, module.getAlias() + " → " + environment.getAlias(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Finds a public method of EnvironmentSwitcher with exactly these parameter types and calls it
     * with a null receiver, so the method must be static. Any exception, including a
     * ClassCastException from a non-EnvironmentBean result, is printed and turns into null.
     */
    private static EnvironmentBean invoke(String methodName, Class<?>[] types, Object... args) {
        try {
            Method method = EnvironmentSwitcher.class.getMethod(methodName, types);
            return (EnvironmentBean) method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
