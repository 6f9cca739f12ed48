/*
 * Computes a membership fee from a wage typed by the user and a member type chosen in a spinner.
 * The spinner's entries come from a string array resource, and the selected text is kept in type.
 * When the button is pressed, type is compared with the array's first entry to pick one of two
 * rate tables. The product is shown as plain text.
 */
package quararen.fgxfy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import quararen.fgxfy.R;
import quararen.fgxfy.utils.StringUtils;

public class DangFeiActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.spinner_dylx)
    protected Spinner spinner_dylx;
    @Bind(R.id.tv_result)
    protected TextView tv_result;
    @Bind(R.id.ib_login)
    protected Button ib_login;
    @Bind(R.id.et_wage)
    protected EditText et_wage;
    private String[] spinnerStr_df;
    private ArrayAdapter<CharSequence> adapterSpinner = null;
    /**
     * Text of the selected member type, compared by value in ib_login.
     */
    String type ;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_dangfei;
    }

    @Override
    protected void afterView() {
        initSpinnerData();
        spinner_dylx.setOnItemSelectedListener(this);
    }
    private void initSpinnerData() {
        spinnerStr_df =  StringUtils.getArrayStr(act,R.array.party_menber_type);
        // Default before any selection callback arrives.
        type = spinnerStr_df[0];
        adapterSpinner = new ArrayAdapter<CharSequence>(act,android.R.layout.simple_spinner_dropdown_item,spinnerStr_df);
        spinner_dylx.setAdapter(adapterSpinner);
    }
    /**
     * Empty input, or a wage not strictly between 0 and 1000000, leaves tv_result unchanged.
     */
    @OnClick(R.id.ib_login)
    protected void ib_login() {

        if(!StringUtils.isEmpty(et_wage.getText().toString())){
            double wage;
            try {
                wage = Double.parseDouble(et_wage.getText().toString());
            } catch (NumberFormatException e) {
                // Not a number (such as a lone "."): like an empty entry, the old result stays.
                return;
            }
            if(wage > 0 && wage < 1000000){
                String result = "";
                // First type has four bands: up to 3000 at 0.5%, up to 5000 at 1%, up to 10000 at
                // 1.5%, above that 2%; 4000 gives 40.0. Any other type has two bands: up to 5000
                // at 0.5%, above at 1%; 8000 gives 80.0.
                if(type.equals(StringUtils.getArrayStr(act,R.array.party_menber_type)[0])){
                    if(wage <= 3000){
                        // The double becomes text by concatenation, with no rounding or
                        // formatting.
                        result = wage * 0.005 +"";
                    }else if( wage > 3000 && wage <= 5000){
                        result = wage * 0.01 +"";
                    }else if( wage > 5000 && wage <= 10000){
                        result = wage *0.015 +"";
                    }else if(wage >10000){
                        result = wage *0.02 +"";
                    }

                }else{
                    if( wage <= 5000){
                        result = wage * 0.005 +"";
                    }else if(wage > 5000){
                        result = wage * 0.01 +"";
                    }
                }
                tv_result.setText(result);
            }
        }

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the member-type spinner updates type.
        if(parent.getId() == R.id.spinner_dylx){
            type = spinnerStr_df[position];
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
