/*
 * Lists crash records saved as JSON files on disk inside a tab-style fragment. newInstance sets a
 * type from 1 to 3, which onCreate maps to a crash directory, and becoming visible triggers
 * loadIfEmpty, which goes through loadData to scanFiles. scanFiles walks the directory's
 * subfolders on a background executor, parses each file with Gson in parseEntity, and posts the
 * result to the main thread. There updateList refills crashList, the same list object the adapter
 * reads. FileDirComparator orders folders and files by the first three dash-separated numbers in
 * their names, and the adapter renders each record's message, time and filtered stack lines.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.manager.YMTExecutors;
import com.cyrotec.app.manager.YmtTask;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsApp;
import com.cyrotec.app.mass.tools.apiEntity.CrashHistoryEntity;
import com.cyrotec.app.mass.tools.view.CommonRecyclerView;
import com.cyrotec.app.persistence.FilePersistenceManager;
import com.cyrotec.app.persistence.FileStorageUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@PageInfo(business = "jishi", owner = "wangfang", pageName = "工具-闪退日志列表", pageSubtitle = "")
public class CrashListFragment extends YmtPluginFragment implements View.OnClickListener {

    public NBSTraceUnit traceUnit;

    CommonRecyclerView recyclerView;//列表view
    /**
     * Selects the crash directory in onCreate: 1, 2 or 3 map to a path, and 0 makes loadData
     * return without loading anything.
     */
    private int type;//加载type

    private int offset = 0;
    private int pageSize = 20;
    /**
     * This instance is handed to the adapter in onCreate, so updateList mutates it in place rather
     * than replacing it.
     */
    private ArrayList<CrashHistoryEntity> crashList = new ArrayList<CrashHistoryEntity>();
    private MyClinetListAdapter adapter;
    private String dirPath = "";
    private boolean created = false;
    /**
     * Inflated once by getNoDataView and dropped in onDestroyView.
     */
    private View noDataView;

    private Gson gson = new Gson();


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeated taps within the click util's window are dropped, and each return path closes
        // the click trace opened above so enter and exit stay paired.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/tools/fragment/CrashListFragment");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // newInstance sets type on a fresh instance, but after the system recreates the fragment
        // the field is 0 again, so it is read back from the value onSaveInstanceState stored.
        if (type == 0 && savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 0);
        }
        // Types other than 1 to 3 leave dirPath empty, and scanFiles then shows an empty list.
        if (type > 0) {
            if (type == 1) {
                dirPath = FilePersistenceManager.crashDirType1;
            } else if (type == 2) {
                dirPath = FilePersistenceManager.crashDirType2;
            } else if (type == 3) {
                dirPath = FilePersistenceManager.crashDirType3;
            }
        }
        // The list view is built here rather than in onCreateView, so it outlives view recreation.
        // Pull-to-refresh reloads from the start and load-more passes isRefresh false, and neither
        // shows the progress dialog.
        recyclerView = new CommonRecyclerView(getHostActivity());
        recyclerView.setRefreshListener(new CommonRecyclerView.onRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true, false);
            }

            @Override
            public void onLoadMore() {
                loadData(false, false);
            }
        });
        adapter = new MyClinetListAdapter(getHostActivity(), crashList);
        recyclerView.setAdapter(adapter, getNoDataView());
        created = true;
        // The pager marks the first page visible before it is created: load it now.
        if (getUserVisibleHint()) loadIfEmpty();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.CrashListFragment", container);
        // A view can have only one parent, so the reused recyclerView is detached from the
        // container it was last added to before being returned.
        if (recyclerView.getParent() != null) {
            ((ViewGroup) recyclerView.getParent()).removeView(recyclerView);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.CrashListFragment");
        return recyclerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible triggers a load, and loadIfEmpty skips it once any rows are
        // present, so returning to a filled tab does not rescan.
        if (isVisibleToUser) {
            loadIfEmpty();
        }
    }

    /**
     * 列表为空时加载数据
     **/
    public void loadIfEmpty() {
        if (crashList.size() <= 0) {
            loadData(true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载数据
     */
    private void loadData(boolean isRefresh, boolean showProgress) {
        // With type 0 nothing is scanned, no dialog is shown and the list is left untouched.
        if (type == 0) {
            return;
        }
        // A refresh starts from zero; otherwise offset becomes the number of rows already shown.
        if (isRefresh) {
            offset = 0;
        } else {
            if (crashList != null) {
                offset = crashList.size();
            } else {
                offset = 0;
            }
        }

        if (showProgress) {
            DialogHelper.showProgressDialog(getHostActivity());
        }

        // The dialog shown above is dismissed by updateList, which every path through scanFiles
        // reaches unless the view is gone before the background scan finishes.
        scanFiles(isRefresh);
    }

    private void scanFiles(boolean isRefresh) {
        final ArrayList<CrashHistoryEntity> list = new ArrayList<CrashHistoryEntity>();
        // With no directory path, or one that is missing or is a plain file, updateList runs
        // synchronously with an empty list, which on refresh clears the rows.
        if (TextUtils.isEmpty(dirPath)) {
            updateList(isRefresh, list);
            return;
        }

        final File dir = new File(dirPath);
        if (!dir.exists() || dir.isFile()) {
            updateList(isRefresh, list);
            return;
        }

        // Directory listing and JSON parsing run off the main thread, and results are collected
        // only in the local list until the post below.
        YMTExecutors.getBackgroundExecutor().execute(new YmtTask("CashListFragment-getCrashData") {

            @Override
            protected void runTask() {

                File[] subDirs = dir.listFiles();
                if (subDirs != null && subDirs.length > 0) {

                    // Subfolders, and below them their files, are sorted ascending by
                    // FileDirComparator. Because each entity is then inserted at index 0, the
                    // final list is reversed, with the last folder's last file first.
                    Arrays.sort(subDirs, new FileDirComparator());

                    if (subDirs != null) {
                        for (File subDir : subDirs) {
                            if (subDir != null && subDir.isDirectory()) {
                                String subDirName = subDir.getName();
                                File[] subFiles = subDir.listFiles();
                                if (subFiles != null && subFiles.length > 0) {
                                    Arrays.sort(subFiles, new FileDirComparator());
                                    for (File subFile : subFiles) {
                                        CrashHistoryEntity entity = parseEntity(subFile);
                                        if (entity != null) {
                                            String time = subFile.getName();
                                            if (time.contains(".")) {
                                                time = time.substring(0, time.indexOf("."));
                                            }
                                            // The file name loses its extension and its dashes
                                            // become colons, then the folder name is put in front:
                                            // folder X holding 10-5-7.json gives "X 10:5:7".
                                            entity.time = subDirName + " " + time.replaceAll("-", ":");
                                            list.add(0, entity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // updateList touches crashList and the adapter, so it is posted to the main thread
                // through the view. If the view was released meanwhile, the scanned list is
                // discarded.
                if (recyclerView != null) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            updateList(isRefresh, list);
                        }
                    });
                }
            }
        });
    }

    private CrashHistoryEntity parseEntity(File subFile) {
        // Returns null for missing paths, directories, null reads and any exception, including
        // malformed JSON, so scanFiles simply skips such files.
        if (subFile != null && subFile.exists() && subFile.isFile()) {
            try {
                byte[] contents = FileStorageUtil.readBytes(subFile);
                if (contents != null) {
                    // The bytes are decoded as UTF-8 before Gson maps the text onto
                    // CrashHistoryEntity, and the call goes through the tracing wrapper rather
                    // than calling gson directly.
                    return (CrashHistoryEntity) NBSGsonInstrumentation.fromJson(gson, new String(contents, "utf-8"), CrashHistoryEntity.class);
                }
            } catch (Exception e) {

                LocalLog.log(e, "com/ymt360/app/mass/tools/fragment/CrashListFragment");
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 更新界面上显示的数据
     */
    public void updateList(boolean isRefresh, List<CrashHistoryEntity> crashEntities) {
        // Dismissed before the null check, so the progress dialog closes even when the view is
        // gone.
        DialogHelper.dismissProgressDialog();
        if (recyclerView == null) {
            return;
        }
        recyclerView.setRefreshing(false);
        // Only a refresh replaces the rows. With isRefresh false, crashEntities is not merged and
        // the adapter is just given the current crashList again.
        if (isRefresh) {
            crashList.clear();
            crashList.addAll(crashEntities);
        }
        adapter.updateData(crashList);
    }

    public static CrashListFragment newInstance(int crashHistoryType) {
        CrashListFragment fragment = new CrashListFragment();
        // Set directly on the field, not through arguments, so onSaveInstanceState is what carries
        // it across recreation.
        fragment.type = crashHistoryType;
        return fragment;
    }

    private View getNoDataView() {
        if (noDataView == null) {
            noDataView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_client_no_data, null);
            noDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Texts and styles are applied again on every call, even when the cached view is returned:
        // the secondary button is underlined but hidden, and the message is fixed text in a grey
        // colour.
        TextView tvNoData = (TextView) noDataView.findViewById(R.id.tv_no_data);
        TextView btnNoData = (TextView) noDataView.findViewById(R.id.btn_no_data);
        btnNoData.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnNoData.getPaint().setAntiAlias(true);
        btnNoData.setVisibility(View.GONE);
        tvNoData.setText("没有发现什么bug");
        tvNoData.setTextColor(getResources().getColor(R.color.text_999));

        return noDataView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both views are released with the view hierarchy, and a scan finishing later sees
        // recyclerView null and posts nothing.
        recyclerView = null;
        noDataView = null;
    }

    /**
     * 返回文字资源
     */
    private String getStringRes(int id) {
        // Resolves through the application instance, so it does not depend on the fragment being
        // attached.
        return ToolsApp.getInstance().getString(id);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the field is still 0.
        outState.putInt("type", type);
    }

    @Override
    public void onDataLoaded() {
    }

    /**
     * 按文件名中以“-”分隔的前三段数字排序
     */
    class FileDirComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            // This is a raw Comparator that casts both arguments to File, so it only suits File
            // arrays.
            return compareFiles((File) o1, (File) o2);
        }

        public int compareFiles(File file1, File file2) {
            int[] v1 = parseFileVersion(file1);
            int[] v2 = parseFileVersion(file2);
            int result = 0;
            // Parts are compared in order and the first nonzero difference wins. For 1-10-0
            // against 1-2-9 the second parts give 10 - 2 = 8, so 1-10-0 sorts after 1-2-9, unlike
            // plain string order.
            result = v1[0] - v2[0];
            if (result == 0) {
                result = v1[1] - v2[1];
                if (result == 0) {
                    result = v1[2] - v2[2];
                }
            }
            return result;
        }

        private int[] parseFileVersion(File f1) {
            // Defaults to 0,0,0, so names with fewer than three dash parts compare as zeros, and a
            // part that fails to parse stays 0 after being logged.
            int[] v = new int[]{0, 0, 0};
            if (f1 != null && f1.getName() != null) {
                String fileName = f1.getName();
                // The extension is cut at the first dot, so 3-4-5.json parses as 3, 4, 5. Only the
                // first three parts count and any further parts are ignored.
                if (fileName.contains(".")) {
                    fileName = fileName.substring(0, fileName.indexOf("."));
                }
                String[] parts;
                String regex = "-";
                parts = fileName.split(regex);
                if (parts != null && parts.length >= 3) {
                    for (int i = 0; i < 3; i++) {
                        try {
                            v[i] = Integer.parseInt(parts[i]);
                        } catch (Exception e) {

                            LocalLog.log(e, "com/cyrotec/app/mass/tools/fragment/CrashListFragment$FileDirComparator");
                        }
                    }
                }
            }
            return v;
        }
    }

    @Override
    public void onPause() {
        // This hook and the two below wrap the super call in session tracing markers keyed by the
        // class name.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.CrashListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.tools.fragment.CrashListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.CrashListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.CrashListFragment");
    }

    private class MyClinetListAdapter extends CommonRecyclerAdapter {
        /**
         * The same list object as crashList, so changes made by updateList are visible here
         * without copying.
         */
        public List<CrashHistoryEntity> items;

        public MyClinetListAdapter(Context context, List<CrashHistoryEntity> entities) {
            super(context);
            items = entities;
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, int position) {
            CrashHistoryEntity entity = items.get(position);
            TextView tvMsg = (TextView) holder.getView(R.id.tv_msg);
            tvMsg.setText(entity.crash_msg);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            // Rows are numbered from 1 by adapter position, followed by the stored time string.
            tvTitle.setText((position + 1) + ".  时间：" + entity.time);
            TextView tvCrash = (TextView) holder.getView(R.id.tv_crash);
            // A reused row must not keep the cause of the crash it showed before.
            tvCrash.setText("");
            if (!TextUtils.isEmpty(entity.crash_cause)) {
                // crash_cause holds lines joined by the full-width dollar sign. Lines containing
                // the app's package prefix are collected separately from the full set of lines.
                String[] causes = entity.crash_cause.split("＄");
                StringBuilder causeAdd = new StringBuilder();
                StringBuilder causeAddComp = new StringBuilder();
                if (causes != null && causes.length > 0) {
                    for (String cause : causes) {
                        causeAddComp.append(cause).append("\r\n");
                        if (cause.contains("com.cyrotec.app")) {
                            causeAdd.append(cause).append("\r\n");
                        }
                    }
                }
                // The app's own lines are shown when there are any, otherwise all lines. For
                // "a＄com.cyrotec.app.B＄c" only the middle line appears, and each shown line ends
                // in CRLF.
                if (!TextUtils.isEmpty(causeAdd.toString())) {
                    tvCrash.setText(causeAdd.toString());
                } else {
                    tvCrash.setText(causeAddComp.toString());
                }
            }
        }

        @Override
        protected int getLayouId() {
            // Layout for each row, which must contain the tv_msg, tv_title and tv_crash ids that
            // getItemView looks up.
            return R.layout.crash_list_item;
        }
    }

}
