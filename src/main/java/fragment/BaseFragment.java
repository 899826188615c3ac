package fragment;

import androidx.fragment.app.Fragment;

/**
 * 所有页面碎片的基类
 */
public abstract class BaseFragment extends Fragment {
}
