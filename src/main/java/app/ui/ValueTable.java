/*
 * Holds a fixed table of 100 string constants in one public static array, read through
 * ValueTable.values. The final modifier fixes only the array reference. Any code can still
 * reassign its elements, and every reader would see that change.
 */
package app.ui;

public final class ValueTable {
    /**
     * Entries are addressed by position, from index 0 to 99, so inserting or removing one shifts
     * the index of every entry after it.
     */
    public static final String[] values = {
            "Bk3#nPw7$vTs4", "Cp4!oQx8%wUr5", "Dq5@rRy9^yVq6", "Er6#sSz0&zWr7",
            "Fs7$tTa1*tXs8", "Gt8%uUb2+uYt9", "Hu9^vVc3-vZu0", "Iv0&wWd4.wAv1",
            "Jw1*aXe5/aBw2", "Kx2+bYf6?bCx3", "Ly3-cZg7!cDy4", "Mz4=dAh8@dEz5",
            "Na5~eBi9#eFa6", "Ob6$fCj0$fGb7", "Pc7%gDk1%gHc8", "Qd8^hEl2^hId9",
            "Re9&iFm3&iJe0", "Sf0*jGn4*jKf1", "Tg1+kHo5+kLg2", "Uh2-lIp6-lMh3",
            "Vi3=mJq7=mNi4", "Wj4~nKr8~nOj5", "Xk5$oLs9$oPk6", "Yl6%pMt0%pQl7",
            "Zm7^qNu1^qRm8", "An8&rOv2&rSn9", "Bo9*sPw3*sTo0", "Cp0+tQx4+tUp1",
            "Dq1-uRy5-uVq2", "Er2=vSz6=vWr3", "Fs3~wTa7~wXs4", "Gt4$xUb8$xYt5",
            "Hu5%yVc9%yZu6", "Iv6&zWd0&zAv7", "Jw7*aXe1*aBw8", "Kx8+bYf2+bCx9",
            "Ly9-cZg3-cDy0", "Mz0=dAh4=dEz1", "Na1~eBi5~eFa2", "Ob2$fCj6$fGb3",
            "Pc3%gDk7%gHc4", "Qd4^hEl8^hId5", "Re5&iFm9&iJe6", "Sf6*jGn0*jKf7",
            "Tg7+kHo1+kLg8", "Uh8-lIp2-lMh9", "Vi9=mJq3=mNi0", "Wj0~nKr4~nOj1",
            "Xk1$oLs5$oPk2", "Yl2%pMt6%pQl3", "Zm3^qNu7^qRm4", "An4&rOv8&rSn5",
            "Bo5*sPw9*sTo6", "Cp6+tQx0+tUp7", "Dq7-uRy1-uVq8", "Er8=vSz2=vWr9",
            "Fs9~wTa3~wXs0", "Gt0$xUb4$xYt1", "Hu1%yVc5%yZu2", "Iv2&zWd6&zAv3",
            "Jw3*aXe7*aBw4", "Kx4+bYf8+bCx5", "Ly5-cZg9-cDy6", "Mz6=dAh0=dEz7",
            "Na7~eBi1~eFa8", "Ob8$fCj2$fGb9", "Pc9%gDk3%gHc0", "Qd0^hEl4^hId1",
            "Re1&iFm5&iJe2", "Sf2*jGn6*jKf3", "Tg3+kHo7+kLg4", "Uh4-lIp8-lMh5",
            "Vi5=mJq9=mNi6", "Wj6~nKr0~nOj7", "Xk7$oLs1$oPk8", "Yl8%pMt2%pQl9",
            "Zm9^qNu3^qRm0", "An0&rOv4&rSn1", "Bo1*sPw5*sTo2", "Cp2+tQx6+tUp3",
            "Dq3-uRy7-uVq4", "Er4=vSz8=vWr5", "Fs5~wTa9~wXs6", "Gt6$xUb0$xYt7",
            "Hu7%yVc1%yZu8", "Iv8&zWd2&zAv9", "Jw9*aXe3*aBw0", "Kx0+bYf4+bCx1",
            "Ly1-cZg5-cDy2", "Mz2=dAh6=dEz3", "Na3~eBi7~eFa4", "Ob4$fCj8$fGb5",
            "Pc5%gDk9%gHc6", "Qd6^hEl0^hId7", "Re7&iFm1&iJe8", "Sf8*jGn2*jKf9",
            "Tg9+kHo3+kLg0", "Uh0-lIp4-lMh1", "Vi1=mJq5=mNi2", "Wj2~nKr6~nOj3"
    };
}
