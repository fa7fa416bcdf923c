/*
 * Shows one circle post at the top of the screen with its comment thread below, and a presenter
 * loads and changes the data and reports back through the view callbacks here. initView reads the
 * circle id from the launch extras and builds both lists with their adapters. initData then asks
 * the presenter for the details, and onDetailsLoaded fills the one-item post list and the comment
 * list. Like, follow, comment, reply and delete requests go to the presenter, whose result
 * callbacks patch the cached beans and refresh the adapters. The row positions of pending reply
 * and delete actions are kept in fields, and the reused dialogs read those fields when they are
 * submitted.
 */
package cn.com.jalvonia.toutiao.ui.circle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.jalvonia.toutiao.R;
import cn.com.jalvonia.toutiao.bean.AllCommentListBean;
import cn.com.jalvonia.toutiao.bean.AllReplyListBean;
import cn.com.jalvonia.toutiao.bean.CircleDetailsBean;
import cn.com.jalvonia.toutiao.bean.CircleListBean;
import cn.com.jalvonia.toutiao.bean.NewsLikeBean;
import cn.com.jalvonia.toutiao.bean.SubscribeBean;
import cn.com.jalvonia.toutiao.ui.mine.LoginActivity;

import com.yang.base.base.BaseActivity;
import com.yang.base.widget.photopicker.ShowLargerDownloadActivity;

import session.UserSession;
import dialog.CircleMoreDialog;
import dialog.InputDialog;
import common.OnItemChildClickListener;
import recycler.RecyclerHelper;
import adapter.CommonAdapter;
import viewholder.ViewHolder;
import decoration.RecyclerDividers;
import toast.ToastUtil;
import annotation.LayoutId;
import dialog.PermissionDialog;
import image.ImageLoader;
import adapter.CircleListAdapter;
import presenter.CircleDetailsPresenter;
import presenter.CircleDetailsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@LayoutId(R.layout.act_circle_details)
public class CircleDetailsActivity extends BaseActivity<CircleDetailsPresenter> implements CircleDetailsView {

    /**
     * Packs the circle id and the self flag under the same keys initView reads back; initView
     * defaults the flag to false when it is absent.
     */
    public static Bundle buildArguments(String circleId, boolean isSelf) {
        Bundle arguments = new Bundle();
        arguments.putString("CIRCLE_ID", circleId);
        arguments.putBoolean("CIRCLE_IS_SELF", isSelf);
        return arguments;
    }

    @BindView(R.id.details_recycler)
    RecyclerView mDetailsRecycler;
    @BindView(R.id.mPullEmptyLayout)
    RelativeLayout mPullEmptyLayout;
    @BindView(R.id.all_comments_hint)
    LinearLayout mAllCommentsHint;
    @BindView(R.id.comment_recycler)
    RecyclerView mCommentRecycler;
    @BindView(R.id.comment)
    TextView mComment;

    private List<CircleListBean> circleList;
    private CircleListAdapter circleAdapter;
    private List<AllCommentListBean> commentList;
    private CommonAdapter commentAdapter;
    private CircleMoreDialog moreDialog;
    private InputDialog commentDialog;
    private InputDialog replyDialog;

    private PermissionDialog deleteDialog;
    private int deletePosition;
    private int replyPosition;

    private String circleId;
    private boolean isSelf;
    private String currentUserId;

    private CircleDetailsBean circleDetails;

    @Override
    public CircleDetailsPresenter createPresenter() {
        return new CircleDetailsPresenter(this);
    }

    @Override
    public void initView() {
        super.initTitleBar("");
        // The more icon is given its image, but it stays hidden on this screen.
        titleBarRightImg.setVisibility(View.GONE);
        titleBarRightImg.setImageResource(R.mipmap.title_bar_more);

        Bundle bundle = super.getIntent().getExtras();
        if (checkNotNullOrFinish(bundle)) {
            return;
        }

        // The extras are read only while circleId is still unset, so a value the activity already
        // holds is kept.
        if (circleId == null) {
            circleId = bundle.getString("CIRCLE_ID");
            isSelf = bundle.getBoolean("CIRCLE_IS_SELF", false);
        }

        currentUserId = UserSession.getUserId();

        circleList = new ArrayList<>();
        // This list only ever gets the single item built in initCircleList, so every callback
        // except the video one ignores its position and acts on that circle.
        circleAdapter = new CircleListAdapter(context, circleList, false, !isSelf);
        circleAdapter.setOnCircleClickListener(new CircleListAdapter.OnCircleClickListener() {
            @Override
            public void onMoreClick(int position) {
                CircleDetailsActivity.this.onMoreClick();
            }

            @Override
            public void onLikeClick(int position) {
                requestLikeCircle();
            }

            @Override
            public void onFollowClick(int position) {
                requestFollowCircle();
            }

            @Override
            public void onImageClick(List<String> images, int position) {
                ShowLargerDownloadActivity.start(context, new ArrayList<>(images), position);
            }

            @Override
            public void onAuthorClick(String authorId) {
                Bundle bundle = CircleMainActivity.bundleForAuthor(authorId);
                openActivityWithBundle(CircleMainActivity.class, bundle);
            }

            @Override
            public void onVideoClick(int position) {
                CircleListBean item = circleList.get(position);
                // The url is read as comma-separated parts, with the video at index 0 and the
                // cover at index 1; for example "v.mp4,c.jpg" opens v.mp4 with cover c.jpg.
                String[] array = item.getUrl().split(",");
                List<String> urlParts = Arrays.asList(array);
                String coverUrl = urlParts.get(1);
                String videoUrl = urlParts.get(0);
                Bundle bundle = CircleVideoDetailsActivity.buildArguments(videoUrl, coverUrl, item.getContent());
                openActivityWithBundle(CircleVideoDetailsActivity.class, bundle);
            }

            @Override
            public void onCommentClick(int position) {
                showCommentDialog();
            }

            @Override
            public void onEmptyClick(int position) {
            }
        });

        mDetailsRecycler.setLayoutManager(new LinearLayoutManager(context));
        mDetailsRecycler.addItemDecoration(RecyclerDividers.createDivider(8.0F, R.color.layout_gray_bg));
        mDetailsRecycler.setAdapter(circleAdapter);

        commentList = new ArrayList<>();
        commentAdapter = new CommonAdapter<AllCommentListBean>(context, commentList, R.layout.item_circle_comment) {
            @SuppressLint("WrongConstant")
            @Override
            public void convert(final ViewHolder holder, final AllCommentListBean bean, final int position) {
                holder.loadImage(context, bean.getHeadimgurl(), R.id.item_comment_head)
                        .setText(R.id.item_comment_nickname, bean.getNickname())
                        .setText(R.id.item_comment_content, bean.getContent())
                        .setText(R.id.item_comment_time, bean.getRoughTime());

                // An orders value of 1 replaces the plain content set just above with the bean's
                // spannable form; any other value keeps the plain text.
                if (bean.getOrders() == 1) {
                    holder.setText(R.id.item_comment_content, bean.getSpannableContent(context));
                } else {
                    holder.setText(R.id.item_comment_content, bean.getContent());
                }
                holder.setOnChildClickListener(R.id.item_comment_head, position, itemClickListener);
                holder.setOnChildClickListener(R.id.item_comment_reply, position, itemClickListener);
                // Whether the delete button shows is decided by the bean against the user id
                // cached in initView, not against a fresh session read.
                holder.setVisible(R.id.item_comment_delete, bean.getDelVisible(currentUserId))
                        .setOnChildClickListener(R.id.item_comment_delete, position, itemClickListener);

                // Each bind builds a new reply adapter over this bean's hflist, so a recycled row
                // never keeps another comment's replies.
                RecyclerView replyRecycler = holder.getView(R.id.item_comment_rv);
                List<AllReplyListBean> replyList = bean.getHflist();
                // The nested list is shown only while the comment is expanded, and stays hidden when
                // it has no replies, whether the list is null or empty.
                replyRecycler.setVisibility((replyList != null && replyList.size() > 0 && bean.isShowReply()) ? View.VISIBLE : View.GONE);
                setupReplyList(replyRecycler, bean.getHflist());
                holder.setVisible(R.id.item_comment_reply_num, bean.getLookReplyVisible())
                        .setText(R.id.item_comment_reply_num, bean.getReplyText())
                        .setOnChildClickListener(R.id.item_comment_reply_num, position, itemClickListener);
                // The toggle flips showReply on the bean itself rather than on the view, so a
                // later rebind of the row reads the same state for the nested list's visibility.
                // When expanded, the label switches to a fixed text with an up arrow; when
                // collapsed, it shows the bean's reply text with a down arrow.
                holder.getView(R.id.item_comment_reply_num).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean show = !bean.isShowReply();
                        bean.setShowReply(show);
                        holder.setVisible(R.id.item_comment_rv, show);

                        TextView textView = holder.getView(R.id.item_comment_reply_num);
                        if (show) {
                            textView.setText("收起");
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.order_arrow_up_icon, 0);
                        } else {
                            textView.setText(bean.getReplyText());
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.order_arrow_down_icon, 0);
                        }
                    }
                });
            }
        };
        mCommentRecycler.setLayoutManager(RecyclerHelper.linearLayoutManager(context));
        mCommentRecycler.setAdapter(commentAdapter);
        // The nested reply lists get the same layout manager and configure call in setupReplyList.
        RecyclerHelper.configure(mCommentRecycler);

        // The bottom comment bar opens the same dialog as the post's own comment button.
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentDialog();
            }
        });
    }

    @Override
    public void initData() {
        // With no id from the extras, nothing is requested and both lists stay empty.
        if (circleId != null) {
            getPresenter().loadCircleDetails(circleId);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showError(msg);

        // Only this exact error text closes the screen; any other error just shows the toast.
        if ("该洪友圈已不存在".equals(msg)) {
            super.finish();
        }
    }

    @Override
    public void onWarning(String msg) {
    }

    @Override
    public void onDetailsLoaded(CircleDetailsBean bean) {
        // The cached bean is the base that later like results count from, while follow and the
        // more dialog use the list item made from it.
        circleDetails = bean;
        initCircleList();
        populateComments();
    }

    private void initCircleList() {
        CircleListBean circle = new CircleListBean(circleDetails);
        circleList.add(circle);
        circleAdapter.notifyDataSetChanged();
    }

    private void populateComments() {
        // Comments are appended, and then the empty state is worked out from the adapter's new
        // count.
        commentList.addAll(circleDetails.getComment());
        commentAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onLikeResult(NewsLikeBean bean) {
        // The cached details and the displayed item are both set from the details' count, which
        // keeps them in step; for example, 5 likes becomes 6 on a like and 4 on an unlike.
        int currentCount = circleDetails.getLikes();
        if (bean.isLike()) {
            circleDetails.setLikes(currentCount + 1);
            circleDetails.setIs_like(1);
            circleList.get(0).setLikes(currentCount + 1);
            circleList.get(0).setIs_like(1);
        } else {
            circleDetails.setLikes(currentCount - 1);
            circleDetails.setIs_like(0);
            circleList.get(0).setLikes(currentCount - 1);
            circleList.get(0).setIs_like(0);
        }
        circleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSubscribeResult(SubscribeBean bean) {
        // A subscribe value of 0 marks the author as unfollowed, and any other value marks them as
        // followed.
        if (bean.getSubscribe() == 0) {
            circleList.get(0).setIsfollower(0);
            ToastUtil.show("取消关注成功");
        } else {
            circleList.get(0).setIsfollower(1);
            ToastUtil.show("关注成功");
        }
        circleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentSuccess() {
        // The new comment is not added to the list here; only a toast is shown.
        ToastUtil.show("评论成功，请等待审核……");
    }

    @Override
    public void onReplySuccess() {
        ToastUtil.show("回复成功，请等待审核……");
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtil.show("评论删除成功");
        // Removes the row whose index was stored when the delete dialog was opened, then rechecks
        // whether any comments remain.
        commentList.remove(deletePosition);
        commentAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void requestLikeCircle() {
        getPresenter().likeCircle(circleId);
    }

    private void requestFollowCircle() {
        // The follow target is the wid of the displayed circle, sent under the key "id".
        CircleListBean bean = circleList.get(0);
        String userId = bean.getWid();

        HashMap<String, String> subscribeMap = new HashMap<>();
        subscribeMap.put("id", userId);
        getPresenter().followCircle(subscribeMap);
    }

    private void onMoreClick() {
        showMoreDialog();
    }

    private void showMoreDialog() {
        // The dialog is created once and reused, but it is given the current circle item on every
        // show.
        if (moreDialog == null) {
            moreDialog = new CircleMoreDialog(this);
        }
        moreDialog.setCircleData(circleList.get(0));
        moreDialog.show();
    }

    private void showCommentDialog() {
        // Built on first use only; its listener sends the typed text under "content" for the
        // current circleId.
        if (commentDialog == null) {
            commentDialog = new InputDialog(context);
            commentDialog.setHint("写评论。。。");
            commentDialog.setSubmitText("发送");
            commentDialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("content", content);
                    getPresenter().commentCircle(circleId, map);
                }
            });
        }
        commentDialog.show();
    }

    private void showReplyDialog(final int position) {
        // The position goes into a field because the submit listener is built only on the first
        // show and must read the row chosen by the latest tap.
        replyPosition = position;
        if (replyDialog == null) {
            replyDialog = new InputDialog(context);
            replyDialog.setSubmitText("发布");
            replyDialog.setOnSubmitListener(new InputDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    // The reply carries the circle id, the parent comment's id and the text.
                    String commentId = commentList.get(replyPosition).getId();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", circleId);
                    map.put("parentid", commentId);
                    map.put("content", content);
                    getPresenter().replyComment(circleId, map);
                }
            });
        }
        replyDialog.show();
    }

    /**
     * As a field initializer this runs at construction, so the listener exists before convert
     * binds any comment row.
     */
    private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            // Every click on a comment row stops here while logged out, and then only LoginActivity
            // opens.
            if (UserSession.isNotLoggedIn()) {
                openActivity(LoginActivity.class);
                return;
            }

            // Other clicked ids, such as the reply count, fall through with no action.
            switch (view.getId()) {
                case R.id.item_comment_delete:
                    showDeleteCommentDialog(position);
                    break;
                case R.id.item_comment_head:
                    AllCommentListBean bean = commentList.get(position);
                    Bundle bundle = CircleMainActivity.bundleForAuthor(bean.getWid());
                    openActivityWithBundle(CircleMainActivity.class, bundle);
                    break;
                case R.id.item_comment_reply:
                    showReplyDialog(position);
                    break;
            }
        }
    };

    private void showDeleteCommentDialog(int position) {
        // Stored for the same reason as replyPosition: onConfirm belongs to a dialog built once
        // and reads the latest index.
        deletePosition = position;
        if (deleteDialog == null) {
            deleteDialog = new PermissionDialog(context, "确定删除？");
            deleteDialog.setListener(new PermissionDialog.PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    String commentId = commentList.get(deletePosition).getId();
                    // onDeleteSuccess then removes the row at deletePosition.
                    getPresenter().deleteComment(commentId);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Each reply shows its avatar with a default image as fallback, a state marker only when wid
     * equals "1", and the nickname followed by a full-width colon.
     */
    private void setupReplyList(RecyclerView recyclerView, List<AllReplyListBean> replyList) {
        CommonAdapter<AllReplyListBean> replyAdapter = new CommonAdapter<AllReplyListBean>(context, replyList, R.layout.item_reply) {
            @Override
            public void convert(ViewHolder holder, AllReplyListBean bean, int position) {
                ImageView imageView = holder.getView(R.id.item_comment_reply_avatar);
                ImageLoader.load(context, bean.getHeadimgurl(), imageView, R.mipmap.default_avatar);

                holder.setVisible(R.id.item_comment_reply_avatar_state, bean.getWid().equals("1"));

                holder.setText(R.id.item_comment_reply_name, String.format("%s：", bean.getNickname()))
                        .setText(R.id.item_comment_reply_content, bean.getContent());
            }
        };
        recyclerView.setLayoutManager(RecyclerHelper.linearLayoutManager(context));
        recyclerView.setAdapter(replyAdapter);
        RecyclerHelper.configure(recyclerView);
    }

    private void updateEmptyState() {
        // The placeholder and the comments header are toggled opposite to each other; a count of 0
        // shows the placeholder, and any positive count shows the header.
        int count = commentAdapter.getItemCount();
        boolean hasComments = count > 0;
        mPullEmptyLayout.setVisibility(hasComments ? View.GONE : View.VISIBLE);
        mAllCommentsHint.setVisibility(hasComments ? View.VISIBLE : View.GONE);
    }

}
