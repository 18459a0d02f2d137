/*
 * Drives a message screen made of a navigation list of message groups and a RecyclerView of the
 * current group's items. init stores the view binding and calls loadMessages, whose reply replaces
 * messages, seeds one RetryPolicy per group id in pageStates, fills the navigation list and calls
 * setupRecyclerView for the group at groupIndex. Tapping a group sets groupIndex and rebuilds the
 * item list; tapping an item sets itemIndex, marks it read and opens the detail screen, where
 * bindMessageView reads both indexes. Scrolling to the bottom fetches more items using that
 * group's paging state.
 */
package com.galnofen.account.order.bus;

import static app.strings.StringDecryptor.decrypt;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnofen.aty.opuvu.activity.CmmActivity;
import com.galnofen.account.app.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.MessageListAdapter;
import app.adapter.NavListAdapter;
import binding.MessageView;
import binding.MessageDetailBinding;
import app.config.BaseResponse;
import app.config.ResultModel;
import app.config.FlagConfig;
import androidx.core.content.ContextCompat;
import app.core.AppContext;
import app.model.ItemInfo;
import app.model.ListItem;
import app.model.RetryPolicy;
import app.request.ApiTask;
import app.request.IdListTask;
import app.request.RetryRequestTask;
import androidx.core.content.res.ResourcesCompat;
import app.util.AnimationHelper;
import app.util.Logger;
import app.util.ThreadHelper;

public class MessageController {
    public static final String TAG = "";
    /**
     * Top-level groups from the last successful load; each group's getChildren() holds the items
     * shown in the RecyclerView. It stays null until a load succeeds.
     */
    public List<ListItem> messages;
    public MessageListAdapter adapter;
    public NavListAdapter navigation;
    public MessageView binding;
    /**
     * groupIndex picks both the group in messages and the navigation row; itemIndex picks a child
     * within that group and is set by the item click listener before the detail screen opens.
     */
    public int groupIndex=0;
    public int itemIndex;

    /**
     * Paging state keyed by group id: retryCount is incremented before each next-page request and
     * passed with maxRetries to setRange. The scroll listener needs an entry for the current
     * group's id, written by initPageStatesFromMessages.
     */
    public HashMap<Integer, RetryPolicy> pageStates = new HashMap<>() ;


    public static String getTag() {
        return TAG;
    }
    public static MessageController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holds the one shared controller; getInstance returns whatever INSTANCE currently refers to.
     */
    public static class InstanceHolder {
        public static MessageController INSTANCE = new MessageController();
        public static MessageController getInstance() { return INSTANCE; }
    }

    /** Show or hide the progress spinner. */
    public final void setProgressVisible(boolean show) {
        // binding is set by init; any Throwable here, such as a NullPointerException before init
        // has run, is logged and not rethrown.
        try {
            if (show) {

                binding.progressBar.setVisibility(View.VISIBLE);
                AnimationHelper.startSpinLoop(binding.progressBar);
            } else {

                binding.progressBar.setVisibility(View.GONE);
                AnimationHelper.stopAnimation(binding.progressBar);
            }
        } catch (Throwable e) {
            Logger.logErrorWithTag(TAG,decrypt("")+e.toString());


        }
    }

    /**
     * Build navigation items from the top-level message groups.
     */
    public final List<ItemInfo> buildMessageItems() {
        List<ItemInfo> data =new ArrayList<>();
        // Each title is the configured prefix followed by the group's description, the subtitle is
        // its name, and the index carries its count, which decreaseUnreadBadge later reads as the
        // badge number.
        String pfx= AppContext.getInstance().getConfig().getPrefix();
        // With messages null the result is an empty list, so the navigation shows no rows.
        if(this.messages!=null){
               int row=this.messages.size();
               for(int i=0;i<row;i++){
                   ItemInfo item=new ItemInfo();
                   item.setTitle(pfx+this.messages.get(i).getDescription());
                   item.setSubtitle(this.messages.get(i).getName());
                   item.setIndex(this.messages.get(i).getCount());
                   data.add(item);

               }

        }


        return data;
    }

    /**
     * Gathers getLevel() of each adapter item whose isFailed() is true, in adapter order; a null
     * or empty adapter list gives an empty list, not null. adapter must already have been created
     * by setupRecyclerView.
     */
    public final List<Integer> collectSelectedIds() {
        List<Integer>ids=new ArrayList<>();
        List<ListItem>datas=adapter.getMessages();
        if(datas!=null&&datas.size()>0){
            for(ListItem it:datas){
               if(it.isFailed()) {
                   ids.add(it.getLevel());
               }
            }

        }
      return  ids;
    }


    public void bindMessageView(CmmActivity activity, MessageDetailBinding verticalView) {
        Context context = activity.getApplicationContext();
        // Both the back and close buttons finish the activity; the SoftReference is created and
        // read at once, so get() returns the activity.
        verticalView.backButton.setOnClickListener(v->{
            new SoftReference<>(activity).get().finish();
        });
        // The title is set only when groups exist and the current group has children; itemIndex is
        // taken as a valid child position left by the last item click.
        if(this.messages!=null&&this.messages.size()>0&&this.messages.get(groupIndex).getChildren()!=null&&this.messages.get(groupIndex).getChildren().size()>0) {
            String desc=this.messages.get(groupIndex).getChildren().get(itemIndex).getDescription();
            verticalView.titleText.setText(desc);

        }
        verticalView.closeButton.setOnClickListener(v->{
            new SoftReference<>(activity).get().finish();
        });
        try {
            // The read request's reply is only logged when its status matches a constant; nothing
            // on screen changes.
            IdListTask readTask = new IdListTask(context, new ApiTask.ResultCallback() {
                @Override
                public void onResult(String json, ApiTask task) {
                    BaseResponse resp = new FlagConfig(json);
                    if (decrypt("").equals(resp.getStatus())) {

                        Logger.logInfoWithCaller(getTag(), decrypt(""));
                    }
                }
            });

            List<Integer> readIds = new ArrayList<>();
            // With no groups, or with groupIndex past the end, an empty id list is sent; any
            // exception while building or starting the request is logged by the catch below.
            if (messages != null && messages.size() > 0 && groupIndex < messages.size()) {
                readIds.add(this.messages.get(groupIndex).getChildren().get(itemIndex).getLevel());
            }

            readTask.setIds(readIds);
            readTask.executeOnExecutor(ThreadHelper.cachedExecutor);
        }catch(Throwable e){
            Logger.logErrorWithTag(TAG,decrypt("")+e.toString());
        }
    }

    /**
     * Rebuilds the item list for the group at groupIndex after each load and each navigation
     * click, replacing adapter, so collectSelectedIds and the batch button always work on the
     * newest adapter.
     */
    public void setupRecyclerView(Activity activity, MessageView messageView) {
        Context context = activity.getApplicationContext();
        // Attach listeners
        adapter = new MessageListAdapter(context);
        adapter.setOnItemClickListener(new MessageListAdapter.MessageItemClickListener() {
            @Override
            public void onItemClick(int position, android.view.View view) {

                // Recording itemIndex first lets bindMessageView find this item once the detail
                // screen opens.
                itemIndex = position;
                // isSelected serves as the read flag: it is read before setItemRead, so the badge
                // drops only the first time an item is opened, e.g. a badge of 3 becomes 2 for a
                // new item and stays 3 when it is reopened.
                boolean wasRead = adapter.getMessages().get(position).isSelected();
                adapter.setItemRead(position, true);


                 if (!wasRead) decreaseUnreadBadge();
                 ActivityUtils.startActivity(context, ActivityUtils.BottomActivityType.MESSAGE_DETAIL.value);





            }
        });

        // A missing group or an empty child list gives the adapter an empty list instead of null.
        if(messages!=null&&messages.size()>0&&messages.get(groupIndex)!=null&&messages.get(groupIndex).getChildren()!=null&&messages.get(groupIndex).getChildren().size()>0) {
            adapter.setMessages(messages.get(groupIndex).getChildren());
        }else{
            adapter.setMessages(new ArrayList<ListItem>());
        }
        messageView.recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        messageView.recyclerView.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) messageView.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator)  messageView.recyclerView.getItemAnimator()).setChangeDuration(0);
        // Together with the casts above, this turns change animations off and sets every animation
        // duration to zero, so updates such as marking an item read redraw in place.
        messageView.recyclerView.getItemAnimator().setAddDuration(0);
        messageView.recyclerView.getItemAnimator().setChangeDuration(0);
        messageView.recyclerView.getItemAnimator().setMoveDuration(0);
        messageView.recyclerView.getItemAnimator().setRemoveDuration(0);

        // A next-page load fires when scrolling stops with the last item fully visible and the
        // latest onScrolled moved downward; scrolledDown carries that direction from onScrolled to
        // onScrollStateChanged.
        messageView.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1 && scrolledDown) {
                    // Reached the bottom: load the next page.
                    RetryRequestTask nextPageTask = new RetryRequestTask(context, new ApiTask.ResultCallback() {
                        @Override
                        public void onResult(String json, ApiTask task) {

                            ResultModel res = new ResultModel(json);
                            // Only the children of the first returned group are appended; any
                            // other groups in the reply are ignored.
                            if (decrypt("").equals(res.getStatus())) {
                                List<ListItem> news = res.getItems();
                                if (news != null && !news.isEmpty()) {


                                    adapter.addMessages(news.get(0).getChildren());
                                }
                            }
                        }
                    });

                    // The same RetryPolicy object is incremented, stored back and read again; e.g.
                    // after initPageStatesFromMessages sets retryCount to 1, the first bottom
                    // reach sends setRange(2, 5) and the next sends setRange(3, 5). A missing
                    // entry for this group id throws here.
                    RetryPolicy policy=pageStates.get(messages.get(groupIndex).getId());
                    policy.retryCount+=1;
                    pageStates.put(messages.get(groupIndex).getId(), policy);
                    policy=pageStates.get(messages.get(groupIndex).getId());
                    nextPageTask.setRange(policy.retryCount,policy.maxRetries);
                    // setPageIndex receives the group id, not a list position.
                    nextPageTask.setPageIndex(messages.get(groupIndex).getId());
                    nextPageTask.setListener(new ApiTask.LifecycleListener() {
                        @Override
                        public void onStart() {
                            setProgressVisible(true);
                        }

                        @Override
                        public void onFinish() {
                            setProgressVisible(false);
                        }
                    });
                    nextPageTask.executeOnExecutor(ThreadHelper.cachedExecutor);
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy = scrolled down, negative = scrolled up
                scrolledDown = dy > 0;
            }
        });
        // select all
        messageView.selectAllToggle.setTag(false);
        // The toggle's tag holds a Boolean, reset to false on every setup; each click flips it,
        // swaps the icon and passes the new state to adapter.selectAll.
        messageView.selectAllToggle.setOnClickListener(v -> {
            boolean selectAll=(boolean)messageView.selectAllToggle.getTag();
            if(!selectAll){
                messageView.selectAllToggle.setTag(true);
                Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.message_msg_select , null);
                messageView.selectAllToggle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                adapter.selectAll(true);
            }else{
                messageView.selectAllToggle.setTag(false);
                Drawable icon = ContextCompat.getDrawable(context, R.drawable.message_msg_unselect);
                messageView.selectAllToggle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                adapter.selectAll(false);
            }

        });


        // The batch listener reads ids through this controller at click time, so it always uses
        // the adapter most recently built here.
        messageView.actionButton.setOnClickListener(new BatchActionListener(this,
                context, activity, messageView));
    }



    /**
     * Creates one RetryPolicy per group id with retryCount 1 and maxRetries 5; put replaces an
     * existing entry, so each reload resets paging for groups still present, while ids from
     * earlier loads remain in the map.
     */
    public final void initPageStatesFromMessages(){

        if(this.messages!=null&&this.messages.size()>0){
            for(int i=0;i<this.messages.size();i++){
                RetryPolicy policy=new RetryPolicy();
                policy.retryCount=1;
                policy.maxRetries=5;
                pageStates.put(this.messages.get(i).getId(), policy);

            }
        }

    }



    /**
     * Starts the asynchronous group request and prepares the navigation list; the reply callback
     * does the rest, so everything after executeOnExecutor runs before any data arrives.
     */
    public void loadMessages(Activity activity, MessageView messageView){
        Context context = activity.getApplicationContext();

        // A new NavListAdapter is made on each call and is attached to messageList only when a
        // successful reply arrives.
        navigation = new NavListAdapter();
        navigation.setDefaultIconRes(R.drawable.message_nav_system_msg);

        // Show messages
        RetryRequestTask messagesTask = new RetryRequestTask(context, new ApiTask.ResultCallback() {
            @Override
            public void onResult(String json, ApiTask task) {
                ResultModel res = new ResultModel(json);

                // Order matters: messages must be replaced before buildMessageItems reads it, and
                // page states must exist before the scroll listener from setupRecyclerView can
                // request a page.
                if (decrypt("").equals(res.getStatus())) {
                    messages=res.getItems();


                     initPageStatesFromMessages();
                    List<ItemInfo>  datas= buildMessageItems();
                     navigation.setItems(datas);
                    messageView.messageList.setAdapter(navigation);
                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
                    messageView.messageList.setLayoutManager(linearLayoutManager);

                    setupRecyclerView(activity, messageView);
                }
            }
        });

        messagesTask.setListener(new ApiTask.LifecycleListener() {
            @Override
            public void onStart() {
                setProgressVisible(true);
            }

            @Override
            public void onFinish() {
                setProgressVisible(false);
            }
        });
        messagesTask.executeOnExecutor(ThreadHelper.cachedExecutor);

        ((SimpleItemAnimator) messageView.messageList.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator)  messageView.messageList.getItemAnimator()).setChangeDuration(0);
        messageView.messageList.getItemAnimator().setAddDuration(0);
        messageView.messageList.getItemAnimator().setChangeDuration(0);
        messageView.messageList.getItemAnimator().setMoveDuration(0);
        messageView.messageList.getItemAnimator().setRemoveDuration(0);
        // Clicking a group switches groupIndex and rebuilds the item list using the binding field,
        // which init must have set.
        navigation.setOnItemClickListener(new NavListAdapter.NavClickListener() {

            @Override
            public void onItemClick(int position, android.view.View view) {
                groupIndex = position;
                setupRecyclerView(activity,binding);
            }
        });
        navigation.selectPosition(groupIndex);



    }


    /**
     * Stores the binding used by setProgressVisible and the navigation click listener, then loads
     * starting from the first group.
     */
    public void init(Activity activity, MessageView messageView) {
        binding=messageView;
        Context context = activity.getApplicationContext();
        binding.backButton.setOnClickListener(v->{
            new SoftReference<>(activity).get().finish();
        });
        // Resetting groupIndex makes each init start on the first group, even though the shared
        // instance keeps its earlier value.
        groupIndex = 0;
        loadMessages(activity,messageView);
    }

    /**
     * Worked cases: a badge of 3 becomes 2; a badge of 0 would give -1 and is clamped to 0; a
     * missing navigation row gives 0.
     */
    public final void decreaseUnreadBadge() {
        // Decrease the current group's unread badge, not below zero
        ItemInfo item= navigation.getItem(groupIndex);
        int unread=0;
        if(item!=null){
           unread=item.getIndex()-1;
        }
        unread=unread>=0?unread:0;

        navigation.updateBadge(groupIndex,unread);

    }

    /**
     * Walks every child of every group in the given list, which shadows the field; each child
     * whose tag matches a constant and whose isSelected is true has its response shown and a
     * one-id read request sent with its level.
     */
    public void sendReadReceipts(Context context, List<ListItem> messages) {
        if(messages!=null&&messages.size()>0){
            for (int index=0;index<messages.size();index++){
                ListItem group = messages.get(index);
                if (group.getChildren() != null && group.getChildren().size() > 0) {
                    int count = group.getChildren().size();
                    for (int j = 0; j < count; j++) {
                        ListItem child = group.getChildren().get(j);
                        if (decrypt("").equals(child.getTag())) {
                            if (child.isSelected()) {
                                ActivityUtils.showMessage(context,child.getResponse());
                                // A failure to build or start one request is logged, and the loop
                                // moves on to the next child.
                                try {


                                    IdListTask readTask = new IdListTask(context, new ApiTask.ResultCallback() {
                                        @Override
                                        public void onResult(String json, ApiTask task) {
                                            BaseResponse resp = new FlagConfig(json);
                                            if (decrypt("").equals(resp.getStatus())) {
                                                Logger.logInfoWithCaller(getTag(), decrypt(""));
                                            }
                                        }
                                    });

                                    List<Integer> readIds = new ArrayList<>();
                                    readIds.add(child.getLevel());
                                    readTask.setIds(readIds);

                                    readTask.executeOnExecutor(ThreadHelper.cachedExecutor);

                                } catch (Throwable e) {
                                    Logger.logErrorWithTag(TAG, decrypt("") + e.toString());
                                }
                            }


                        }
                    }
                }
            }
        }


    }
}
